package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One search result: a place, an event or an event in a place.
 */
public class SearchEntryDto {

    @SerializedName("place")
    @Expose
    private PlaceDto place;

    @SerializedName("event")
    @Expose
    private EventDto event;

    public PlaceDto getPlace() {
        return place;
    }

    public EventDto getEvent() {
        return event;
    }
}
