/*
 * The answer is filled by Gson: the top-level "items" array becomes a list of Item, and each Item
 * takes its "event", "place" and "sessions" keys. FeaturedMapper turns each Item into one
 * FeaturedItem.
 */
package ru.rambler.popcorn.sdk.data.dto.featured.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.event.EventDto;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;
import ru.rambler.popcorn.sdk.data.dto.event.SessionDto;

/**
 * Answer of the featured feed: events, each with the place where it runs and its nearest sessions.
 */
public class Featured extends ApiResponse2 {

    /**
     * This is null when the answer has no "items" key, and FeaturedMapper needs it to be present.
     */
    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("event")
        private EventDto event;
        /**
         * This may be null, and FeaturedMapper then leaves the item's place null instead of
         * mapping it.
         */
        @SerializedName("place")
        private PlaceDto place;
        @SerializedName("sessions")
        private List<SessionDto> sessions;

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
}
