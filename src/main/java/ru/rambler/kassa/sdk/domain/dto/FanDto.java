/*
 * Gson fills the name and number from JSON keys of the same names. Either stays null when absent,
 * and nothing sets them later.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fan card holder of a sport ticket.
 */
public class FanDto {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("number")
    @Expose
    private String number;

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }
}
