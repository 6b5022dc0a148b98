/*
 * The Builder sets only the place. The sessions start as an empty list, are filled later through
 * setSessions, and getItems exposes them as the ScheduleData items.
 */
package ru.rambler.popcorn.sdk.data.model.card;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.event.Place2;
import ru.rambler.popcorn.sdk.data.model.schedule.ScheduleData;

/**
 * A place card's data: the place and the sessions of each event there.
 */
public class CardData extends ScheduleData {

    private Place2 place;
    /**
     * The list starts empty, and setSessions replaces null with a new empty list, so getItems
     * never returns null.
     */
    private List<FeaturedItem> sessions = new ArrayList<>();

    public Place2 getPlace() {
        return place;
    }

    @Override
    public List<FeaturedItem> getItems() {
        return sessions;
    }

    /**
     * Null clears the sessions.
     */
    public void setSessions(List<FeaturedItem> sessions) {
        this.sessions = sessions != null ? sessions : new ArrayList<>();
    }

    public static class Builder {
        private final CardData data = new CardData();

        public Builder place(Place2 place) {
            data.place = place;
            return this;
        }

        /**
         * This returns the builder's own instance, not a copy.
         */
        public CardData build() {
            return data;
        }
    }
}
