package ru.rambler.buyticket.domain.interactor;

import ru.rambler.buyticket.domain.notification.NotificationChecker;

/**
 * Notices about an event's payment cards, shown on its hall plan.
 */
public interface CardInteractor extends NotificationChecker {
}
