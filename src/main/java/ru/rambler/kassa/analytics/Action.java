package ru.rambler.kassa.analytics;

/**
 * The user actions that trackers are told of.
 */
public enum Action {
    TICKET_ACTIVATION,
    TICKET_CLOSE,
    RATE_VALUE_CANCEL,
    RATE_VALUE_SUCCESS,
    TICKET_REFRESH_ERROR
}
