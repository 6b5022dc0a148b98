/*
 * Response whose JSON list array Gson maps into the schedules field as ScheduleListItemDto
 * entries, empty when absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class SchedulesDto extends ApiResponse2 {
    @SerializedName("list")
    @Expose
    private List<ScheduleListItemDto> schedules = new ArrayList<>();
}
