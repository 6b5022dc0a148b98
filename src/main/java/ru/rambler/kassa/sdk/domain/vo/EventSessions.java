/*
 * Bundles one place, one event and the sessions shown for them, and can regroup those sessions by
 * category. Values come in through the Builder, which stores the given list reference as is.
 * groupByCategory works on a copy of that list and returns a new map on each call.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class EventSessions implements DomainObject {

    private static final long serialVersionUID = 1467386010950L;

    private Place place;
    private Event event;
    private List<SessionInfo> sessions;

    public Place getPlace() {
        return place;
    }

    public Event getEvent() {
        return event;
    }

    public List<SessionInfo> getSessions() {
        return sessions;
    }

    /**
     * LinkedHashMap keeps categories in the order their first session appears, and each group
     * keeps session order: sessions [s1 in A, s2 in B, s3 in A] give {A=[s1, s3], B=[s2]}.
     * Categories equal by code and label merge, sessions with a null category form one group, and
     * a null session list throws NullPointerException in the copy.
     */
    public Map<Category, List<SessionInfo>> groupByCategory() {
        List<SessionInfo> list = new ArrayList<>(sessions);

        Map<Category, List<SessionInfo>> result = new LinkedHashMap<>();

        for (SessionInfo info : list) {
            Category category = info.getCategory();
            List<SessionInfo> groupInfos = result.get(category);
            if (groupInfos == null) {
                groupInfos = new ArrayList<>();
                result.put(category, groupInfos);
            }

            groupInfos.add(info);
        }

        return result;
    }

    public static class Builder {
        private EventSessions eventSessions = new EventSessions();

        public Builder() {
        }

        public Builder withPlace(final Place place) {
            eventSessions.place = place;
            return this;
        }

        public Builder withEvent(final Event event) {
            eventSessions.event = event;
            return this;
        }

        public Builder withSessions(final List<SessionInfo> sessions) {
            eventSessions.sessions = sessions;
            return this;
        }

        public EventSessions build() {
            return eventSessions;
        }
    }
}
