package ru.rambler.popcorn.sdk.data.model.event;

import java.io.Serializable;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.featured.Session;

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
}
