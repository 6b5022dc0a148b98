/*
 * Holds a title and a label, filled through a Builder that writes into a single instance; build()
 * returns that instance, so either field stays null unless it was set.
 */
package ru.rambler.kassa.analytics.event;

/**
 * An event's card opened.
 */
public class AnalyticsEvent extends Event {

    private String title;
    private String label;

    public static class Builder {
        private final AnalyticsEvent event = new AnalyticsEvent();

        public Builder setTitle(String title) {
            event.title = title;
            return this;
        }

        public Builder setLabel(String label) {
            event.label = label;
            return this;
        }

        public AnalyticsEvent build() {
            return event;
        }
    }
}
