package ru.rambler.buyticket.domain.notification;

/**
 * Tells whether the notice of an event is still to be shown; each notice is shown once.
 */
public interface NotificationChecker {

    NotificationState check(int eventId, String notice);
}
