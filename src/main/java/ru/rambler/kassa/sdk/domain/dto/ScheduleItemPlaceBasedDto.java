/*
 * Gson reads a place and its sessions. The sessions list starts empty and stays empty when the key
 * is missing. Only an explicit JSON null leaves it null.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions of the schedule's event in one place.
 */
public class ScheduleItemPlaceBasedDto {

    @SerializedName("place")
    @Expose
    private PlaceDto place;

    @SerializedName("sessions")
    @Expose
    private List<SessionDto> sessions = new ArrayList<>();

    public PlaceDto getPlace() {
        return place;
    }

    public List<SessionDto> getSessions() {
        return sessions;
    }
}
