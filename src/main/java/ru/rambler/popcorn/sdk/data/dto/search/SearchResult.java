/*
 * Gson fills both lists from the "events" and "places" keys. SearchMapper joins their mapped forms
 * into one list, with events before places.
 */
package ru.rambler.popcorn.sdk.data.dto.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.event.EventDto;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;

/**
 * Answer of the search and popular-search requests: the events and places found.
 */
public class SearchResult extends ApiResponse2 {

    /**
     * Either list is null when its key is absent from the answer.
     */
    @SerializedName("events")
    private List<EventDto> events;
    @SerializedName("places")
    private List<PlaceDto> places;

    public List<EventDto> getEvents() {
        return events;
    }

    public List<PlaceDto> getPlaces() {
        return places;
    }
}
