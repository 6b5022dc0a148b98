/*
 * Gson reads one titled section of search results. The entries come from the "data" key and stay
 * an empty list when that key is missing. An explicit null there leaves the list null.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of search results: each entry has a place, an event or both.
 */
public class SearchListItemDto {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The next and previous values stay raw strings, null when absent. Nothing here parses or
     * follows them.
     */
    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("previous")
    @Expose
    private String previous;

    @SerializedName("data")
    @Expose
    private List<SearchEntryDto> entries = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<SearchEntryDto> getEntries() {
        return entries;
    }
}
