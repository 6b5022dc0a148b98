/*
 * Pairs an optional place with an optional event; either may be null, and hasPlace and hasEvent
 * let callers test for that before using the getters. Values come only from the Builder, which
 * returns the instance it filled.
 */
package ru.rambler.kassa.sdk.domain.vo;

import ru.rambler.kassa.sdk.domain.DomainObject;

public class PlaceEvent implements DomainObject {
    
    private Place place;
    private Event event;

    public Place getPlace() {
        return place;
    }

    public Event getEvent() {
        return event;
    }

    public boolean hasPlace() { return place != null; }

    public boolean hasEvent() { return event != null; }

    public static class Builder {
        private PlaceEvent placeEvent = new PlaceEvent();

        public Builder() {
        }

        public Builder withPlace(final Place place) {
            placeEvent.place = place;
            return this;
        }

        public Builder withEvent(final Event event) {
            placeEvent.event = event;
            return this;
        }

        public PlaceEvent build() {
            return placeEvent;
        }
    }
}
