package ru.rambler.kassa.analytics.event;

/**
 * The kind of places a list shows.
 */
public class PlaceTypeEvent extends Event {

    private final String type;

    public PlaceTypeEvent(String type) {
        this.type = type;
    }
}
