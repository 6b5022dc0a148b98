package ru.rambler.popcorn.sdk.data.dto.event;

/**
 * Whether an item of a listing is an event (film, show, concert) or a place.
 */
public enum EventKind {
    MOVIES,
    PLACE
}
