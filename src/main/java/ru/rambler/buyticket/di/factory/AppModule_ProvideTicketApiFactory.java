/*
 * Dagger factory for TicketApi: each get() resolves AppComponents from its provider and passes it
 * to the module's provideTicketApi, so the ticket API is obtained via the module from those
 * components.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.config.AppComponents;

/**
 * Supplies the host app's source of the user's tickets.
 */
public final class AppModule_ProvideTicketApiFactory implements Factory<TicketApi> {
    private final AppModule2 module;

    /**
     * The same AppComponents type feeds the TicketStore and TicketCache factories, so the remote
     * ticket source and the local ones take one kind of input.
     */
    private final Provider<AppComponents> appComponentsProvider;

    public AppModule_ProvideTicketApiFactory(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        this.module = module;
        this.appComponentsProvider = appComponentsProvider;
    }

    @Override
    public TicketApi get() {
        return provide(module, appComponentsProvider.get());
    }

    public static AppModule_ProvideTicketApiFactory create(AppModule2 module, Provider<AppComponents> appComponentsProvider) {
        return new AppModule_ProvideTicketApiFactory(module, appComponentsProvider);
    }

    public static TicketApi provide(AppModule2 instance, AppComponents appComponents) {
        return Preconditions.checkNotNull(instance.provideTicketApi(appComponents),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
