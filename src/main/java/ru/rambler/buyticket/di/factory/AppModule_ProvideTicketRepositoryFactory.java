/*
 * Dagger factory for ResourceManager: each get() pulls a Context from its provider and passes it
 * to the module's provideResourceManager, whose result serves string lookups and asset reads.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;
import ru.rambler.buyticket.domain.ResourceManager;

/**
 * Supplies the texts and bundled files of the purchase flow.
 */
public final class AppModule_ProvideTicketRepositoryFactory implements Factory<ResourceManager> {
    private final AppModule2 module;

    /**
     * Resolved per get(), so the Context is only demanded when a ResourceManager is requested.
     */
    private final Provider<Context> contextProvider;

    public AppModule_ProvideTicketRepositoryFactory(AppModule2 module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ResourceManager get() {
        return provide(module, contextProvider.get());
    }

    public static AppModule_ProvideTicketRepositoryFactory create(AppModule2 module, Provider<Context> contextProvider) {
        return new AppModule_ProvideTicketRepositoryFactory(module, contextProvider);
    }

    /**
     * A null from the module is turned into a NullPointerException here; callers such as
     * CheckoutAgreementInteractor call resources.getString directly and rely on a non-null
     * manager.
     */
    public static ResourceManager provide(AppModule2 instance, Context context) {
        return Preconditions.checkNotNull(instance.provideResourceManager(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
