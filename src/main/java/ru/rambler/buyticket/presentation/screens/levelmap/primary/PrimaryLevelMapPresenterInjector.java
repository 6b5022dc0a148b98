/*
 * Assigns the presenter's package-private fields after construction.
 * PrimaryLevelMapPresenterFactory.get calls both methods on each new presenter.
 */
package ru.rambler.buyticket.presentation.screens.levelmap.primary;

import ru.rambler.buyticket.domain.notification.NotificationChecker;
import ru.rambler.buyticket.utils.AppSettings;

public final class PrimaryLevelMapPresenterInjector {

    public static void injectAppSettings(PrimaryLevelMapPresenter instance,
                                         AppSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectNotificationChecker(PrimaryLevelMapPresenter instance,
                                         NotificationChecker notificationChecker) {
        // This replaces whatever checker the constructor stored.
        instance.notificationChecker = notificationChecker;
    }
}
