/*
 * Supplies the BonusCardsSource that AppModule2.provideBonusCardsSource builds as a
 * BonusCardsRepository. Each get fetches a BuyTicketApiService, a BonusCardsMapper and a
 * NetworkState from three providers and passes them, in that order, through the static
 * provideBuyTicketRepository. A null result from the module raises NullPointerException, so
 * callers never receive null.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;

public final class BuyTicketRepositoryFactory implements Factory<BonusCardsSource> {
    private final AppModule2 module;

    private final Provider<BuyTicketApiService> service;

    private final Provider<BonusCardsMapper> mapper;

    private final Provider<NetworkState> networkState;

    public BuyTicketRepositoryFactory(AppModule2 module,
                                      Provider<BuyTicketApiService> service,
                                      Provider<BonusCardsMapper> mapper,
                                      Provider<NetworkState> networkState) {
        this.module = module;
        this.service = service;
        this.mapper = mapper;
        this.networkState = networkState;
    }

    @Override
    public BonusCardsSource get() {
        return createInstance();
    }

    public BonusCardsSource createInstance() {
        // All three providers are asked on every call in the same fixed order, and no result is
        // cached here.
        return provideBuyTicketRepository(module, service.get(), mapper.get(), networkState.get());
    }

    public static BuyTicketRepositoryFactory create(AppModule2 module,
                                                    Provider<BuyTicketApiService> service,
                                                    Provider<BonusCardsMapper> mapper,
                                                    Provider<NetworkState> networkState) {
        return new BuyTicketRepositoryFactory(module, service, mapper, networkState);
    }

    public static BonusCardsSource provideBuyTicketRepository(AppModule2 module,
                                                              BuyTicketApiService instance,
                                                              BonusCardsMapper bonusCardsMapper,
                                                              NetworkState networkState) {
        // The arguments keep the order of AppModule2.provideBonusCardsSource: service first, then
        // mapper, then network state. The message is the one thrown on a null return.
        return Preconditions
                .checkNotNull(module.provideBonusCardsSource(instance, bonusCardsMapper, networkState),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
