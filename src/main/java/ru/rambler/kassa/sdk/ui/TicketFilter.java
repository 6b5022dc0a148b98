package ru.rambler.kassa.sdk.ui;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.EventSessions;

public class TicketFilter {

    // An event id of -1 disables filtering; an empty result falls back to the whole list
    public static List<EventSessions> filterByEvent(List<EventSessions> tickets, long eventId) {
        // A null list is returned as null.
        if ((tickets == null) || (eventId == -1L)) {
            return tickets;
        } else {
            List<EventSessions> filtered = new ArrayList<>();
            for (EventSessions ticketEventWithSchedules : tickets) {
                // Each entry must have a non-null event.
                if (ticketEventWithSchedules.getEvent().getId() == eventId)
                    filtered.add(ticketEventWithSchedules);
            }
            // The fallback returns the caller's own list object.
            return filtered.isEmpty() ? tickets : filtered;
        }
    }

}
