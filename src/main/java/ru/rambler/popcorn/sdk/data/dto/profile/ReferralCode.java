package ru.rambler.popcorn.sdk.data.dto.profile;

import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The user's invite code as the back end generates it.
 */
public class ReferralCode extends ApiResponse2 {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
