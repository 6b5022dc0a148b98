package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.data.api.ApiResponse;

public class SchedulesDto extends ApiResponse {
    /**
     * The field name differs from the JSON key "list"; only the annotation ties them together.
     */
    @SerializedName("list")
    @Expose
    private List<ScheduleListItemDto> schedules = new ArrayList<>();
}
