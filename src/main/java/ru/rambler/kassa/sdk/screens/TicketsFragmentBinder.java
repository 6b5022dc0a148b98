/*
 * Static setters that let code outside the class assign TicketsFragment2's package-private
 * syncStatus, presenter and authHelper. onStart, the banner and the auth check read these fields.
 */
package ru.rambler.kassa.sdk.screens;

import ru.rambler.kassa.sdk.presenter.TicketsPresenter;
import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class TicketsFragmentBinder {

    public static void setSyncStatus(TicketsFragment2 f, AppPreferences value) {
        f.syncStatus = value;
    }

    public static void setPresenter(TicketsFragment2 f, TicketsPresenter value) {
        f.presenter = value;
    }

    public static void setAuthHelper(TicketsFragment2 f, SessionController value) {
        f.authHelper = value;
    }
}
