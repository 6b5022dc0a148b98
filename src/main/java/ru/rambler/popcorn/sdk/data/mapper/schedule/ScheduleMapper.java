/*
 * The mapper turns a CreationSchedules answer into a ScheduleModel through the injected
 * EventMapper. Only the event is carried over; the places and their sessions are not used here.
 */
package ru.rambler.popcorn.sdk.data.mapper.schedule;

import ru.rambler.popcorn.sdk.data.dto.schedule.creation.CreationSchedules;
import ru.rambler.popcorn.sdk.data.mapper.event.EventMapper;
import ru.rambler.popcorn.sdk.data.model.schedule.ScheduleModel;

public class ScheduleMapper {

    private final EventMapper eventMapper;

    public ScheduleMapper(EventMapper eventMapper) {
        this.eventMapper = eventMapper;
    }

    public ScheduleModel map(CreationSchedules schedules) {
        return new ScheduleModel(eventMapper.toDomain(schedules.getEvent()));
    }
}
