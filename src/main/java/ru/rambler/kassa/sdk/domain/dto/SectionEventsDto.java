/*
 * Response mapping the JSON list array to SectionEventListItemDto items; getItems returns the
 * field itself, an empty list when the key is missing.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class SectionEventsDto extends ApiResponse2 {
    @SerializedName("list")
    @Expose
    private List<SectionEventListItemDto> items = new ArrayList<>();

    public List<SectionEventListItemDto> getItems() {
        return items;
    }
}
