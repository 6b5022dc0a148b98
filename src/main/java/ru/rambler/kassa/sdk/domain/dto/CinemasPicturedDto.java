/*
 * Maps the JSON cinemas array into CinemaPicturedItemDto elements; the list starts empty, so an
 * absent key leaves it empty rather than null.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class CinemasPicturedDto extends ApiResponse2 {
    @SerializedName("cinemas")
    @Expose
    private List<CinemaPicturedItemDto> cinemas = new ArrayList<>();
}
