/*
 * Gson target for a place: identity, address and coordinates, contact and opening details, images
 * and a premiere flag. Fields are filled from snake_case keys, and the class has no logic of its
 * own.
 */
package ru.rambler.popcorn.sdk.data.dto.event;

import com.google.gson.annotations.SerializedName;

/**
 * A place (cinema, theatre, concert hall) as the back end sends it. distance is in metres from the
 * coordinates of the request.
 */
public class PlaceDto {

    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("address")
    private String address;
    /**
     * Missing coordinates read as 0.0, which is a real point, so a place without them cannot be
     * told apart by value.
     */
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("type")
    private String type;
    @SerializedName("phone")
    private String phone;
    @SerializedName("work_time")
    private String workTime;
    @SerializedName("site")
    private String site;
    @SerializedName("metro")
    private String metro;
    /**
     * start_time is kept as the string sent, not parsed.
     */
    @SerializedName("start_time")
    private String startTime;
    /**
     * 0.0 when absent, which reads the same as being at the request's coordinates.
     */
    @SerializedName("distance")
    private double distance;
    @SerializedName("description")
    private String description;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("label_url")
    private String labelUrl;
    /**
     * The JSON key carries the is_ prefix that the field drops; a missing key gives false.
     */
    @SerializedName("is_premiere")
    private boolean premiere;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getType() {
        return type;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getSite() {
        return site;
    }

    public String getMetro() {
        return metro;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returned as sent; no unit conversion happens here.
     */
    public double getDistance() {
        return distance;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public boolean isPremiere() {
        return premiere;
    }
}
