package ru.rambler.popcorn.sdk.data.model.card;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.schedule.PlaceScheduleData;

/**
 * An event card's data: the event and the session groups last loaded for it.
 */
public class EventScheduleData extends PlaceScheduleData {

    public Event2 getEvent() {
        return getPlace();
    }

    public void setEvent(Event2 event) {
        setPlace(event);
    }

    /**
     * Never null; empty until sessions are loaded.
     */
    public List<FeaturedItem> getSessionGroups() {
        return getItems();
    }

    /**
     * Null clears the groups.
     */
    public void setSessionGroups(List<FeaturedItem> sessionGroups) {
        setItems(sessionGroups);
    }

    public static class Builder {
        private final EventScheduleData data = new EventScheduleData();

        public Builder setEvent(Event2 event) {
            data.setEvent(event);
            return this;
        }

        public EventScheduleData build() {
            return data;
        }
    }
}
