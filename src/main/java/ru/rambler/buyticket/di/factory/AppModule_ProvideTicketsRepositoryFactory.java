/*
 * Dagger factory for TicketRepository: each get() resolves a TicketApi and then a TicketStore from
 * their providers. It passes both to the module's provideTicketRepository, joining the remote
 * source and the stored tickets behind one repository.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketRepository;
import ru.rambler.buyticket.cache.tickets.TicketStore;

/**
 * Supplies the user's tickets, remote and stored.
 */
public final class AppModule_ProvideTicketsRepositoryFactory implements Factory<TicketRepository> {
    private final AppModule2 module;

    /**
     * Resolved before the store in get(), so if building the TicketApi throws, the TicketStore is
     * never requested.
     */
    private final Provider<TicketApi> ticketApiProvider;

    private final Provider<TicketStore> ticketStoreProvider;

    public AppModule_ProvideTicketsRepositoryFactory(AppModule2 module, Provider<TicketApi> ticketApiProvider, Provider<TicketStore> ticketStoreProvider) {
        this.module = module;
        this.ticketApiProvider = ticketApiProvider;
        this.ticketStoreProvider = ticketStoreProvider;
    }

    @Override
    public TicketRepository get() {
        return provide(module, ticketApiProvider.get(), ticketStoreProvider.get());
    }

    public static AppModule_ProvideTicketsRepositoryFactory create(AppModule2 module, Provider<TicketApi> ticketApiProvider, Provider<TicketStore> ticketStoreProvider) {
        return new AppModule_ProvideTicketsRepositoryFactory(module, ticketApiProvider, ticketStoreProvider);
    }

    /**
     * Static path taking ready dependencies; the module must not return null, or checkNotNull
     * throws NullPointerException with the message below.
     */
    public static TicketRepository provide(AppModule2 instance, TicketApi ticketApi, TicketStore ticketStore) {
        return Preconditions.checkNotNull(instance.provideTicketRepository(ticketApi, ticketStore),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
