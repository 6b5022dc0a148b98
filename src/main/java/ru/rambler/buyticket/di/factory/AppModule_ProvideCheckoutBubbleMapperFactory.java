/*
 * Builds the checkout hint mapper by passing a ResourceManager to
 * AppModule2.provideCheckoutBubbleMapper. The ResourceManager comes from a provider and is fetched
 * on every get call, and the factory stores no mapper. Any reuse of one mapper across calls has to
 * come from the module or from whatever wraps this factory.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.presentation.screens.checkout.CheckoutBubbleMapper;

/**
 * Supplies the mapper of checkout hints.
 */
public final class AppModule_ProvideCheckoutBubbleMapperFactory implements Factory<CheckoutBubbleMapper> {
    private final AppModule2 module;

    private final Provider<ResourceManager> resourceManagerProvider;

    public AppModule_ProvideCheckoutBubbleMapperFactory(AppModule2 module, Provider<ResourceManager> resourceManagerProvider) {
        this.module = module;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    @Override
    public CheckoutBubbleMapper get() {
        // The ResourceManager is fetched first, then passed straight to the module.
        return provide(module, resourceManagerProvider.get());
    }

    public static AppModule_ProvideCheckoutBubbleMapperFactory create(AppModule2 module, Provider<ResourceManager> resourceManagerProvider) {
        return new AppModule_ProvideCheckoutBubbleMapperFactory(module, resourceManagerProvider);
    }

    public static CheckoutBubbleMapper provide(AppModule2 instance, ResourceManager resourceManager) {
        // A null mapper from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCheckoutBubbleMapper(resourceManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
