/*
 * Writes a CaptchaScreen's package-private presenter field from the same package, replacing any
 * earlier value.
 */
package ru.rambler.kassa.sdk.auth.view.step;

import ru.rambler.kassa.sdk.auth.presenter.CaptchaPresenter;

public final class CaptchaScreenInjector {

    public static void setPresenter(CaptchaScreen instance, CaptchaPresenter presenter) {
        instance.presenter = presenter;
    }
}
