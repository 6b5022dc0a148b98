package ru.rambler.kassa.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of an API response; a code above zero means the request failed.
 */
public class ApiError {

    @Expose
    @SerializedName("code")
    private int code;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("description")
    private String description;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message != null ? message : description;
    }

    public String getDescription() {
        return description != null ? description : message;
    }
}
