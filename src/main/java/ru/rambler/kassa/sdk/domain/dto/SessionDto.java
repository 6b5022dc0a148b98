/*
 * Gson model of one session inside a schedule item's session list. ApiMapper.toSessions copies
 * every field into a SessionInfo. A key missing from the JSON leaves its field at the Java
 * default: 0 for id, startTime and seatCount, false for the flags, and null for the strings.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One session of a schedule; start_time is in epoch milliseconds.
 */
public class SessionDto {

    @SerializedName("id")
    @Expose
    private long id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    /**
     * Handed unchanged to SessionInfo as its start time, so the start_time unit stays the same
     * after mapping.
     */
    @SerializedName("start_time")
    @Expose
    private long startTime;

    @SerializedName("available")
    @Expose
    private boolean available;

    @SerializedName("seat_count")
    @Expose
    private int seatCount;

    @SerializedName("vip")
    @Expose
    private boolean vip;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public boolean isVip() {
        return vip;
    }
}
