package ru.rambler.kassa.analytics.event;

/**
 * The kind of content a list shows.
 */
public class ContentTypeEvent extends Event {

    private final String type;

    public ContentTypeEvent(String type) {
        this.type = type;
    }
}
