/*
 * Gson fills this answer from "place" and "events", and each "events" entry pairs one event with
 * its sessions at that place. FeaturedMapper maps the place once and builds one FeaturedItem per
 * EventSessions entry, so every item holds the same Place2.
 */
package ru.rambler.popcorn.sdk.data.dto.schedule.place;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.event.EventDto;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;
import ru.rambler.popcorn.sdk.data.dto.event.SessionDto;

/**
 * Schedule of one place (cinema, theatre, concert hall) from a date: the place and the sessions of
 * each event there.
 */
public class PlaceSchedules extends ApiResponse2 {

    @SerializedName("place")
    private PlaceDto place;
    /**
     * This must be present when the answer is passed to FeaturedMapper, which loops over it
     * directly. A missing key leaves it null.
     */
    @SerializedName("events")
    private List<EventSessions> events;

    public PlaceDto getPlace() {
        return place;
    }

    public List<EventSessions> getEvents() {
        return events;
    }

    public static class EventSessions {
        @SerializedName("event")
        private EventDto event;
        @SerializedName("sessions")
        private List<SessionDto> sessions;

        public EventDto getEvent() {
            return event;
        }

        public List<SessionDto> getSessions() {
            return sessions;
        }
    }
}
