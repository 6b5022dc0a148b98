/*
 * Exposes the PaymentProcessor held by AppModule2 through Dagger's Factory interface. Each get
 * returns the same object that was given to the module's constructor.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.config.PaymentProcessor;

public final class ConfigFactory implements Factory<PaymentProcessor> {
    private final AppModule2 module;

    public ConfigFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public PaymentProcessor get() {
        return createInstance();
    }

    public PaymentProcessor createInstance() {
        return provideConfig(module);
    }

    public static ConfigFactory create(AppModule2 module) {
        return new ConfigFactory(module);
    }

    public static PaymentProcessor provideConfig(AppModule2 module) {
        // If the module was built with a null config, every get throws NullPointerException here
        // instead of returning null.
        return Preconditions.checkNotNull(module.getConfig(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
