/*
 * Writes a ConfirmScreen's package-private presenter and session controller fields from the same
 * package. The two setters touch separate fields, so they may run in either order.
 */
package ru.rambler.kassa.sdk.auth.view.step;

import ru.rambler.kassa.sdk.auth.presenter.StoredCardsPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class ConfirmScreenInjector {

    public static void setPresenter(ConfirmScreen instance, StoredCardsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAuthHelper(ConfirmScreen instance, SessionController authHelper) {
        instance.authHelper = authHelper;
    }
}
