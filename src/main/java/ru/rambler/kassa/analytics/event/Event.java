package ru.rambler.kassa.analytics.event;

/**
 * Data sent with an analytics event; Analytics serializes its fields with Gson.
 */
public abstract class Event {
}
