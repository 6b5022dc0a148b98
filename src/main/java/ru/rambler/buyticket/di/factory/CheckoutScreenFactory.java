/*
 * Supplies the ImageUrlBuilder that AppModule2.provideCheckoutHeaderInteractor takes as its screen
 * argument. Each get fetches a Context from the provider and passes it to
 * FeatureModule.provideCheckoutScreen through the static provideCheckoutScreen, which throws
 * NullPointerException on a null result.
 */
package ru.rambler.buyticket.di.factory;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.presentation.screens.checkout.ImageUrlBuilder;

public final class CheckoutScreenFactory implements Factory<ImageUrlBuilder> {
    private final FeatureModule module;

    private final Provider<Context> provider;

    public CheckoutScreenFactory(FeatureModule module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public ImageUrlBuilder get() {
        return createInstance();
    }

    public ImageUrlBuilder createInstance() {
        // The Context is taken fresh from the provider on each call rather than stored in the
        // factory.
        return provideCheckoutScreen(module, provider.get());
    }

    public static CheckoutScreenFactory create(FeatureModule module, Provider<Context> provider) {
        return new CheckoutScreenFactory(module, provider);
    }

    public static ImageUrlBuilder provideCheckoutScreen(FeatureModule module, Context instance) {
        return Preconditions.checkNotNull(
                module.provideCheckoutScreen(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
