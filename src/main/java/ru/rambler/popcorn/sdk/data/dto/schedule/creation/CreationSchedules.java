package ru.rambler.popcorn.sdk.data.dto.schedule.creation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.event.EventDto;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;
import ru.rambler.popcorn.sdk.data.dto.event.SessionDto;

/**
 * Schedule of one event (film, show, concert) for a date: the event and its sessions at each
 * place, nearest places first.
 */
public class CreationSchedules extends ApiResponse2 {

    @SerializedName("event")
    private EventDto event;
    @SerializedName("places")
    private List<PlaceSessions> places;

    public EventDto getEvent() {
        return event;
    }

    public List<PlaceSessions> getPlaces() {
        return places;
    }

    public static class PlaceSessions {
        @SerializedName("place")
        private PlaceDto place;
        @SerializedName("sessions")
        private List<SessionDto> sessions;

        public PlaceDto getPlace() {
            return place;
        }

        public List<SessionDto> getSessions() {
            return sessions;
        }
    }
}
