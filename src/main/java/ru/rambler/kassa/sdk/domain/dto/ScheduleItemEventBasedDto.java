package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An event's sessions in one place; the event is the schedule's own when absent.
 */
public class ScheduleItemEventBasedDto {

    @SerializedName("event")
    @Expose
    private EventDto event;

    @SerializedName("place")
    @Expose
    private PlaceDto place;

    @SerializedName("sessions")
    @Expose
    private List<SessionDto> sessions = new ArrayList<>();

    public EventDto getEvent() {
        return event;
    }

    public PlaceDto getPlace() {
        return place;
    }

    public List<SessionDto> getSessions() {
        return sessions;
    }
}
