/*
 * Supplies the bonus-card BonusCardsSource by handing a BuyTicketApiService, a BonusCardsMapper
 * and a NetworkState, each from its provider, to DataModule.provideBuyTicketRepository. get and
 * newLocationProvider do the same work. The static provideRepository is where the module is called
 * and a null result is rejected, and create is the entry point for building the factory.
 */
package ru.rambler.popcorn.sdk.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;

public final class BuyTicketRepositoryFactory implements Factory<BonusCardsSource> {

    private final DataModule module;
    private final Provider<BuyTicketApiService> serviceProvider;
    /**
     * Despite its name, this provider yields the BonusCardsMapper passed as the mapper argument.
     */
    private final Provider<BonusCardsMapper> cacheProvider;
    private final Provider<NetworkState> networkStateProvider;

    @Override
    public BonusCardsSource get() {
        return newLocationProvider();
    }

    public BuyTicketRepositoryFactory(DataModule module, Provider<BuyTicketApiService> serviceProvider, Provider<BonusCardsMapper> cacheProvider, Provider<NetworkState> networkStateProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.cacheProvider = cacheProvider;
        this.networkStateProvider = networkStateProvider;
    }

    public BonusCardsSource newLocationProvider() {
        // The three providers are read in argument order on every call, and the module builds a
        // new BonusCardsRepository each time.
        return provideRepository(module, serviceProvider.get(), cacheProvider.get(), networkStateProvider.get());
    }

    public static BuyTicketRepositoryFactory create(DataModule module, Provider<BuyTicketApiService> serviceProvider, Provider<BonusCardsMapper> cacheProvider, Provider<NetworkState> networkStateProvider) {
        return new BuyTicketRepositoryFactory(module, serviceProvider, cacheProvider, networkStateProvider);
    }

    public static BonusCardsSource provideRepository(DataModule instance, BuyTicketApiService buyTicketApiService, BonusCardsMapper mapper, NetworkState networkState) {
        // A null from the module method becomes a NullPointerException carrying this message
        // instead of a null dependency.
        return Preconditions.checkNotNull(instance.provideBuyTicketRepository(buyTicketApiService, mapper, networkState), "Cannot return null from a non-@Nullable @Provides method");
    }
}
