package ru.rambler.popcorn.sdk.data.dto.place;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.event.PlaceDto;

/**
 * Answer of the place lists: pages of places, each with the links to the pages next to it.
 */
public class PlaceList extends ApiResponse2 {

    @SerializedName("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        @SerializedName("places")
        private List<PlaceDto> places;
        @SerializedName("next")
        private String next;
        @SerializedName("previous")
        private String previous;

        public List<PlaceDto> getPlaces() {
            return places;
        }

        public String getNext() {
            return next;
        }

        public String getPrevious() {
            return previous;
        }
    }
}
