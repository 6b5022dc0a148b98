/*
 * List element whose JSON data array, not a places key, fills the places list of PlaceDto objects.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SectionPlaceListItemDto {
    @SerializedName("data")
    @Expose
    private List<PlaceDto> places = new ArrayList<>();
}
