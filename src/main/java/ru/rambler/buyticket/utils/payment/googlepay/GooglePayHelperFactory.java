/*
 * Dagger factory that builds a new GooglePayHelper on every get, taking the context and the
 * PaymentsClient holder from their providers at that moment. The static create method only wraps
 * the constructor.
 */
package ru.rambler.buyticket.utils.payment.googlepay;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import javax.inject.Provider;

import common.Holder;
import dagger.internal.Factory;
import ru.rambler.buyticket.utils.pay.google.GooglePayHelper;

public final class GooglePayHelperFactory implements Factory<GooglePayHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<Holder<PaymentsClient>> walletClientProvider;

    public GooglePayHelperFactory(Provider<Context> contextProvider, Provider<Holder<PaymentsClient>> walletClientProvider) {
        this.contextProvider = contextProvider;
        this.walletClientProvider = walletClientProvider;
    }

    @Override
    public GooglePayHelper get() {
        // The providers are resolved on each call and nothing is cached, so two gets give two
        // helpers with separate attempt counters and listeners.
        return new GooglePayHelper(contextProvider.get(), walletClientProvider.get());
    }

    public static GooglePayHelperFactory create(Provider<Context> contextProvider, Provider<Holder<PaymentsClient>> walletClientProvider) {
        return new GooglePayHelperFactory(contextProvider, walletClientProvider);
    }
}
