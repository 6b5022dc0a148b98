/*
 * Writes a PhoneScreen's package-private presenter field from the same package, replacing whatever
 * it held before.
 */
package ru.rambler.kassa.sdk.auth.view.step;

import ru.rambler.kassa.sdk.auth.presenter.RamblerUserAuthPresenter;

public final class PhoneScreenInjector {

    public static void setPresenter(PhoneScreen instance, RamblerUserAuthPresenter presenter) {
        instance.presenter = presenter;
    }
}
