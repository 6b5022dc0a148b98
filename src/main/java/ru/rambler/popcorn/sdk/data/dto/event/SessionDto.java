package ru.rambler.popcorn.sdk.data.dto.event;

import com.google.gson.annotations.SerializedName;

/**
 * A session as the back end sends it. timestamp is in seconds or milliseconds, timezone_offset in
 * minutes east of UTC.
 */
public class SessionDto {

    @SerializedName("id")
    private long id;
    @SerializedName("timestamp")
    private long timestamp;
    @SerializedName("timezone_offset")
    private int timezoneOffset;
    @SerializedName("price")
    private String price;
    @SerializedName("hall_name")
    private String hallName;
    @SerializedName("available")
    private boolean available;

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getPrice() {
        return price;
    }

    public String getHallName() {
        return hallName;
    }

    public boolean isAvailable() {
        return available;
    }
}
