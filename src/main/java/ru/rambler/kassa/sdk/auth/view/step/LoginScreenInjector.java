/*
 * Writes a LoginScreen's package-private presenter field from the same package, replacing any
 * earlier value.
 */
package ru.rambler.kassa.sdk.auth.view.step;

import ru.rambler.kassa.sdk.auth.presenter.AuthDataPresenter;

public final class LoginScreenInjector {

    public static void setPresenter(LoginScreen instance, AuthDataPresenter presenter) {
        instance.presenter = presenter;
    }
}
