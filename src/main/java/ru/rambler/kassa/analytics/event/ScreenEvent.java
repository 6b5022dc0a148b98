/*
 * Records a purchase screen's event label, title, day of week and seating type, plus key-value
 * params, through a Builder whose unprefixed setters write into one instance returned by build().
 */
package ru.rambler.kassa.analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase screen opened for an event's session.
 */
public class ScreenEvent extends Event {

    private String eventLabel;
    private String eventTitle;
    private String dayOfWeek;
    private String seatingType;
    private final List<KeyValueEvent> params = new ArrayList<>();

    public static class Builder {
        private final ScreenEvent event = new ScreenEvent();

        public Builder eventLabel(String eventLabel) {
            event.eventLabel = eventLabel;
            return this;
        }

        public Builder eventTitle(String eventTitle) {
            event.eventTitle = eventTitle;
            return this;
        }

        public Builder dayOfWeek(String dayOfWeek) {
            event.dayOfWeek = dayOfWeek;
            return this;
        }

        /**
         * Takes plain text, so a SeatingType's getName() value such as "scheme" fits here but the
         * enum itself does not.
         */
        public Builder seatingType(String seatingType) {
            event.seatingType = seatingType;
            return this;
        }

        /**
         * Each call appends one param, keeping order and duplicates.
         */
        public Builder param(KeyValueEvent param) {
            event.params.add(param);
            return this;
        }

        public ScreenEvent build() {
            return event;
        }
    }
}
