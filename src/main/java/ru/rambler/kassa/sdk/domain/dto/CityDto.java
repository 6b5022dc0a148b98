/*
 * Read-only view of one city in a response: Gson fills name, id, latitude and longitude from JSON
 * keys of the same names, and each getter only returns its field.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

public class CityDto extends ApiResponse2{
    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("id")
    @Expose
    private int id;

    /**
     * Primitive fields default to 0 when the key is missing, so an absent id or coordinate reads
     * as 0.
     */
    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;
}
