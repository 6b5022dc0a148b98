/*
 * Sets an AuthScreen's package-private presenter and session controller fields from the same
 * package. Each setter writes only its own field and replaces any earlier value.
 */
package ru.rambler.kassa.sdk.auth.view;

import ru.rambler.kassa.sdk.auth.presenter.PaymentPresenter;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class AuthScreenInjector {

    public static void setPresenter(AuthScreen instance, PaymentPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setAuthHelper(AuthScreen instance, SessionController authHelper) {
        instance.authHelper = authHelper;
    }
}
