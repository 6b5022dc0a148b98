/*
 * Response pairing one EventDto, read from the creation_details key, with a schedule list of
 * ScheduleItemEventBasedDto entries; the getters return the fields themselves, and schedule is
 * empty rather than null when its key is absent.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.api.model.ApiResponse2;

public class ScheduleEventsDto extends ApiResponse2 {
    public EventDto getCreationDetails() {
        return creationDetails;
    }

    public List<ScheduleItemEventBasedDto> getSchedule() {
        return schedule;
    }

    @SerializedName("creation_details")
    @Expose
    private EventDto creationDetails;

    @SerializedName("schedule")
    @Expose
    private List<ScheduleItemEventBasedDto> schedule = new ArrayList<>();
}
