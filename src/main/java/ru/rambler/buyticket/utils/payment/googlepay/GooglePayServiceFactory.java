/*
 * Dagger factory for GooglePayService that resolves the context provider on each get.
 */
package ru.rambler.buyticket.utils.payment.googlepay;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Makes a new GooglePayService on each call.
 */
public final class GooglePayServiceFactory implements Factory<GooglePayService> {
    private final Provider<Context> contextProvider;

    public GooglePayServiceFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GooglePayService get() {
        // Each call constructs a service, and its constructor starts a fresh isReadyToPay check.
        return new GooglePayService(contextProvider.get());
    }

    public static GooglePayServiceFactory create(Provider<Context> contextProvider) {
        return new GooglePayServiceFactory(contextProvider);
    }
}
