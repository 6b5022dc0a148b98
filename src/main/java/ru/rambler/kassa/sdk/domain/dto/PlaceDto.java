/*
 * Gson fills a place from the API's JSON by the serialized names; the class has only getters.
 * Absent numbers stay 0 and the absent flag stays false, so a place sent without lat and lng reads
 * as the point 0.0, 0.0.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place (cinema, theatre, hall) as the API sends it.
 */
public class PlaceDto {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("address")
    @Expose
    private String address;

    /**
     * Double, so coordinates keep their fraction. A missing or null value leaves 0.0, not null.
     */
    @SerializedName("lat")
    @Expose
    private double lat;

    @SerializedName("lng")
    @Expose
    private double lng;

    @SerializedName("metro")
    @Expose
    private String metro;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * 0.0 when the key is missing. Nothing here works it out from lat and lng.
     */
    @SerializedName("distance")
    @Expose
    private double distance;

    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Both a missing key and a JSON null leave this primitive at false.
     */
    @SerializedName("vvvt_enabled")
    @Expose
    private boolean vvvtEnabled;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getMetro() {
        return metro;
    }

    public String getPhone() {
        return phone;
    }

    public double getDistance() {
        return distance;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVvvtEnabled() {
        return vvvtEnabled;
    }
}
