/*
 * Sets the notification service's interactor. It must stay in the service's package because the
 * field has package access and no setter.
 */
package ru.rambler.buyticket.data;

import ru.rambler.buyticket.domain.interactor.NotificationInteractor;

/**
 * Sets the interactor on a {@link SessionNotificationJobIntentService}.
 */
public final class SessionNotificationJobIntentServiceInjector {

    public static void injectInteractor(SessionNotificationJobIntentService service, NotificationInteractor interactor) {
        service.interactor = interactor;
    }
}
