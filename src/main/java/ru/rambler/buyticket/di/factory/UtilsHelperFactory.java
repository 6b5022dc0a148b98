/*
 * Supplies a CheckoutFormatter. Each get fetches a Context from the provider and passes it to
 * FeatureModule.provideUtils through the static provideUtils, which throws NullPointerException if
 * the module returns null.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.presentation.utils.CheckoutFormatter;

public final class UtilsHelperFactory implements Factory<CheckoutFormatter> {
    private final FeatureModule module;

    private final Provider<Context> provider;

    public UtilsHelperFactory(FeatureModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CheckoutFormatter get() {
        return createInstance();
    }

    public CheckoutFormatter createInstance() {
        return provideUtils(module, provider.get());
    }

    public static UtilsHelperFactory create(FeatureModule module, Provider<Context> provider) {
        return new UtilsHelperFactory(module, provider);
    }

    public static CheckoutFormatter provideUtils(FeatureModule module, Context instance) {
        // The module's result is returned unchanged whenever it is non-null.
        return Preconditions.checkNotNull(
                module.provideUtils(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
