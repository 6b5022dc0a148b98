package ru.rambler.buyticket.domain.notification;

/**
 * Whether the notice of an event has been shown to the user.
 */
public enum NotificationState {
    DID_NOT_SHOWN,
    SHOWN
}
