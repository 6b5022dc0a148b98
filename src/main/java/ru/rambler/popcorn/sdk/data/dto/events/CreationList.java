package ru.rambler.popcorn.sdk.data.dto.events;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;
import ru.rambler.popcorn.sdk.data.dto.listing.ListingDto;

/**
 * Answer of the movie and event lists: pages of events.
 */
public class CreationList extends ApiResponse2 {

    @SerializedName("items")
    private List<ListingDto> items;

    public List<ListingDto> getItems() {
        return items;
    }
}
