/*
 * Same shape as ScheduleEventsDto, but its schedule list holds ScheduleItemPlaceBasedDto entries;
 * creation_details maps to an EventDto and stays null if absent, while schedule defaults to an
 * empty list.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class SchedulePlacesDto extends ApiResponse2 {
    @SerializedName("creation_details")
    @Expose
    private EventDto creationDetails;

    public EventDto getCreationDetails() {
        return creationDetails;
    }

    public List<ScheduleItemPlaceBasedDto> getSchedule() {
        return schedule;
    }

    @SerializedName("schedule")
    @Expose
    private List<ScheduleItemPlaceBasedDto> schedule = new ArrayList<>();
}
