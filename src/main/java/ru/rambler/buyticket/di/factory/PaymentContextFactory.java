/*
 * Dagger factory that exposes the Context held by PaymentModule: get() returns whatever that
 * module was constructed with, and PaymentWalletClientFactory can take it through its Context
 * provider.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaymentContextFactory implements Factory<Context> {
    private final PaymentModule module;

    public PaymentContextFactory(PaymentModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static PaymentContextFactory create(PaymentModule module) {
        return new PaymentContextFactory(module);
    }

    /**
     * Throws NullPointerException if PaymentModule was built with a null Context.
     */
    public static Context provideContext(PaymentModule instance) {
        return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
