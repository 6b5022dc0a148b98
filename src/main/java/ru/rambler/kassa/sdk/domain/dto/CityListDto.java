/*
 * Wraps a response whose cities array Gson turns into CityDto objects; getCities returns the field
 * itself, an empty list rather than null when the key is missing.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class CityListDto extends ApiResponse2 {

    public List<CityDto> getCities() {
        return cities;
    }

    @SerializedName("cities")
    @Expose
    private List<CityDto> cities = new ArrayList<>();

}
