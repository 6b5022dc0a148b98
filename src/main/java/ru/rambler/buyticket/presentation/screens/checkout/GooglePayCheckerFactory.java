/*
 * Dagger factory that builds a new GooglePayChecker on each get call, taking a GooglePayService
 * from the provider every time.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

public final class GooglePayCheckerFactory implements Factory<GooglePayChecker> {

    private final Provider<GooglePayService> checkerProvider;

    public GooglePayCheckerFactory(Provider<GooglePayService> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    @Override
    public GooglePayChecker get() {
        // Nothing is cached: two get calls yield two checkers, each with whatever service the
        // provider returns.
        return new GooglePayChecker(checkerProvider.get());
    }

    public static GooglePayCheckerFactory create(Provider<GooglePayService> checkerProvider) {
        return new GooglePayCheckerFactory(checkerProvider);
    }
}
