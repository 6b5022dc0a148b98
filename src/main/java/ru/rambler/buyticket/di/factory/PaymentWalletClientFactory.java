/*
 * Dagger factory for Holder<PaymentsClient>: get() resolves a Context from its provider and passes
 * it to PaymentModule's provideWalletClient, which sets the client up for the production Google
 * Pay environment.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import com.google.android.gms.wallet.PaymentsClient;

import javax.inject.Provider;

import common.Holder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Makes a new Google Pay client holder on each call.
 */
public final class PaymentWalletClientFactory implements Factory<Holder<PaymentsClient>> {
    private final PaymentModule module;
    /**
     * Resolved on each get(), so every holder is built from the Context the provider returns at
     * that moment.
     */
    private final Provider<Context> contextProvider;

    public PaymentWalletClientFactory(PaymentModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Holder<PaymentsClient> get() {
        return provideWalletClient(module, contextProvider.get());
    }

    public static PaymentWalletClientFactory create(PaymentModule module, Provider<Context> contextProvider) {
        return new PaymentWalletClientFactory(module, contextProvider);
    }

    /**
     * PaymentModule's shown method returns a new Holder, so checkNotNull passes for it; the check
     * keeps the binding's non-null contract.
     */
    public static Holder<PaymentsClient> provideWalletClient(PaymentModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideWalletClient(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
