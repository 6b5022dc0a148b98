package ru.rambler.popcorn.sdk.data.dto.listing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.popcorn.sdk.data.dto.event.EventDto;

/**
 * One page of a listing: its events and the links to the pages next to it.
 */
public class ListingDto {

    @SerializedName("events")
    private List<EventDto> events;
    @SerializedName("next")
    private String next;
    @SerializedName("previous")
    private String previous;

    public List<EventDto> getEvents() {
        return events;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }
}
