/*
 * Response mapping the JSON list array to SectionPlaceListItemDto items, each holding its own
 * place list; empty when absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class SectionPlacesDto extends ApiResponse2 {
    @SerializedName("list")
    @Expose
    private List<SectionPlaceListItemDto> items = new ArrayList<>();
}
