package ru.rambler.popcorn.sdk.data.model.schedule;

import ru.rambler.popcorn.sdk.data.model.event.Event2;

/**
 * The event of a schedule, with the details the back end sends along.
 */
public class ScheduleModel {

    private final Event2 event;

    public ScheduleModel(Event2 event) {
        this.event = event;
    }

    public Event2 getEvent() {
        return event;
    }
}
