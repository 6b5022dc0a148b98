/*
 * Lets SessionNotificationJobIntentService get its NotificationInteractor, or lets any caller
 * fetch that interactor directly.
 */
package ru.rambler.buyticket.di;

import ru.rambler.buyticket.domain.interactor.NotificationInteractor;
import ru.rambler.buyticket.data.SessionNotificationJobIntentService;

public interface SessionNotificationComponent {
    void inject(SessionNotificationJobIntentService service);

    NotificationInteractor getInteractor();
}
