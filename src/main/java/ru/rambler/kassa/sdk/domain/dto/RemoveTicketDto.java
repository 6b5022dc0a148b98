/*
 * Response carrying a success flag and a message from same-named JSON keys; a missing success key
 * leaves the flag false and a missing message leaves null.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

public class RemoveTicketDto extends ApiResponse2 {
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;
}
