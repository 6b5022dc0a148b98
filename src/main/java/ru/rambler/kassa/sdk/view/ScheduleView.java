/*
 * Schedule screen contract: supplies a date and start and end times, and receives a list of event
 * sessions.
 */
package ru.rambler.kassa.sdk.view;

import java.util.Date;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.EventSessions;

public interface ScheduleView extends DataView<List<EventSessions>> {

    long getStartTime();
    long getEndTime();

    void setData(List<EventSessions> eventSessions);

    Date getDate();
}
