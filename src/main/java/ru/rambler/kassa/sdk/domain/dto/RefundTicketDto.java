/*
 * Response carrying two strings, status and message, from same-named JSON keys and exposed by
 * getters; either stays null when its key is absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

public class RefundTicketDto extends ApiResponse2 {

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;
}
