/*
 * Base Gson response type carrying an optional "error" object, which stays null when the JSON has
 * none.
 */
package ru.rambler.kassa.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse2 {

    @Expose
    @SerializedName("error")
    private ApiError error;

    public ApiError getError() {
        return error;
    }
}
