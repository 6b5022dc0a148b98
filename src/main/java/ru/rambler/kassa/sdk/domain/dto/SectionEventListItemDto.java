/*
 * Gson reads one titled section of events, taking the list from the "data" key. A missing key
 * leaves an empty list, while an explicit null leaves null.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled section of events; next and previous link the neighbouring pages.
 */
public class SectionEventListItemDto {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * The next and previous values are kept exactly as sent and are null when missing from the
     * JSON; nothing here follows them.
     */
    @SerializedName("next")
    @Expose
    private String next;

    @SerializedName("previous")
    @Expose
    private String previous;

    @SerializedName("data")
    @Expose
    private List<EventDto> events = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public List<EventDto> getEvents() {
        return events;
    }
}
