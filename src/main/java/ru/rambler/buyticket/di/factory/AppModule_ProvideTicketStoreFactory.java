/*
 * Dagger factory for TicketStore: get() resolves AppComponents and passes it to the module's
 * provideTicketStore. With the TicketApi factory it supplies the two inputs the TicketRepository
 * factory combines.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.AppComponents;

/**
 * Supplies the host app's store of the user's tickets.
 */
public final class AppModule_ProvideTicketStoreFactory implements Factory<TicketStore> {
    private final AppModule2 module;

    /**
     * A provider rather than an instance, so AppComponents is fetched only when a TicketStore is
     * requested.
     */
    private final Provider<AppComponents> appComponentsProvider;

    public AppModule_ProvideTicketStoreFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
    }

    @Override
    public TicketStore get() {
        return provide(module, appComponentsProvider.get());
    }

    public static AppModule_ProvideTicketStoreFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        return new AppModule_ProvideTicketStoreFactory(module, appComponentsProvider);
    }

    /**
     * A null store from the module throws NullPointerException before any repository is built on
     * it.
     */
    public static TicketStore provide(AppModule2 instance, AppComponents appComponents) {
        return Preconditions.checkNotNull(instance.provideTicketStore(appComponents),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
