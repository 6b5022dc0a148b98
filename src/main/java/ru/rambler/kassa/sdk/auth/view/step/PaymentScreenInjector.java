/*
 * Writes a PaymentScreen's package-private presenter field from the same package, replacing any
 * earlier value.
 */
package ru.rambler.kassa.sdk.auth.view.step;

import ru.rambler.kassa.sdk.auth.presenter.RamblerUserPresenter;

public final class PaymentScreenInjector {

    public static void setPresenter(PaymentScreen instance, RamblerUserPresenter presenter) {
        instance.presenter = presenter;
    }
}
