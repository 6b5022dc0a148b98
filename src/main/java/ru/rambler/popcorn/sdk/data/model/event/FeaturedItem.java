package ru.rambler.popcorn.sdk.data.model.event;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ru.rambler.popcorn.sdk.data.model.featured.Session;
import ru.rambler.popcorn.sdk.support.TimeUtils;

/**
 * One card of the featured feed: an event, the place where it runs (may be null) and its nearest
 * sessions there.
 */
public class FeaturedItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Event2 event;
    private final Place2 place;
    private final List<Session> sessions;

    public FeaturedItem(Event2 event, Place2 place, List<Session> sessions) {
        this.event = event;
        this.place = place;
        this.sessions = sessions;
    }

    public Event2 getEvent() {
        return event;
    }

    public Place2 getPlace() {
        return place;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    /**
     * The sessions grouped by their day, "EEEE, d MMMM" in Russian, days and sessions in list
     * order.
     */
    public Map<String, List<Session>> getSessionsByDay() {
        Map<String, List<Session>> days = new LinkedHashMap<>();
        if (sessions != null) {
            for (Session session : sessions) {
                String day = TimeUtils.toDateTime(session).toString("EEEE, d MMMM", new Locale("ru"));
                List<Session> daySessions = days.get(day);
                if (daySessions == null) {
                    daySessions = new ArrayList<>();
                    days.put(day, daySessions);
                }
                daySessions.add(session);
            }
        }
        return days;
    }

    /**
     * True for a loading placeholder, which has no event.
     */
    public boolean isStub() {
        return event == null;
    }

    /**
     * Builds loading placeholders: sessions only.
     */
    public static class Builder {
        private List<Session> sessions;

        public Builder setSessions(List<Session> sessions) {
            this.sessions = sessions;
            return this;
        }

        public FeaturedItem build() {
            return new FeaturedItem(null, null, sessions);
        }
    }
}
