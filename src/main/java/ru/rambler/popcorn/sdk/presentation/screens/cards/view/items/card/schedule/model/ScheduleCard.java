/*
 * Groups an Event2 with its list of FeaturedItem session groups as a SearchItem. It is built
 * through the nested Builder, which sets each field directly on one instance it creates up front.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.schedule.model;

import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

public class ScheduleCard implements SearchItem {

    private static final long serialVersionUID = 452L;
    private Event2 schedule;
    private List<FeaturedItem> sessionGroups;

    public Event2 getSchedule() {
        return schedule;
    }

    public List<FeaturedItem> getSessionGroups() {
        return sessionGroups;
    }

    public static class Builder {

        private ScheduleCard card = new ScheduleCard();

        public Builder setSchedule(Event2 schedule) {
            card.schedule = schedule;
            return this;
        }

        public Builder setSessionGroups(List<FeaturedItem> sessionGroups) {
            card.sessionGroups = sessionGroups;
            return this;
        }

        /**
         * Returns that same instance on every call, so setters used after build change the card
         * already handed out; unset fields stay null.
         */
        public ScheduleCard build() {
            return card;
        }
    }


}
