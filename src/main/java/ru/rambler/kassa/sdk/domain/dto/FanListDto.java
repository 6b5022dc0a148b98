/*
 * Response mapping the JSON fans array into FanDto objects; the list is initialised empty, so a
 * missing key yields an empty list.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class FanListDto extends ApiResponse2 {
    @SerializedName("fans")
    @Expose
    private List<FanDto> fans = new ArrayList<>();
}
