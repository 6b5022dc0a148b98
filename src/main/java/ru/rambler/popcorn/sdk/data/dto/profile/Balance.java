package ru.rambler.popcorn.sdk.data.dto.profile;

import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * The user's bonus balance as the back end sends it.
 */
public class Balance extends ApiResponse2 {

    @SerializedName("balance")
    private int balance;

    public int getBalance() {
        return balance;
    }
}
