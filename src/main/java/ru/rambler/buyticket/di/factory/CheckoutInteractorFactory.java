/*
 * Supplies a BonusCardsInteractor. Each get fetches a BonusCardsSource from the provider and
 * passes it to AppModule2.provideBonusCardsInteractor through the static
 * provideCheckoutInteractor. BuyTicketRepositoryFactory supplies the same source type, and a null
 * result from the module raises NullPointerException.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.domain.interactor.BonusCardsInteractor;
import ru.rambler.buyticket.domain.storage.BonusCardsSource;

public final class CheckoutInteractorFactory implements Factory<BonusCardsInteractor> {
    private final AppModule2 module;

    private final Provider<BonusCardsSource> provider;

    public CheckoutInteractorFactory(AppModule2 module,
                                     Provider<BonusCardsSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public BonusCardsInteractor get() {
        return createInstance();
    }

    public BonusCardsInteractor createInstance() {
        // The source provider is queried on every call, so each get yields a new interactor over
        // whatever source that provider returns.
        return provideCheckoutInteractor(module, provider.get());
    }

    public static CheckoutInteractorFactory create(AppModule2 module,
                                                   Provider<BonusCardsSource> provider) {
        return new CheckoutInteractorFactory(module, provider);
    }

    public static BonusCardsInteractor provideCheckoutInteractor(AppModule2 module,
                                                                 BonusCardsSource instance) {
        return Preconditions.checkNotNull(module.provideBonusCardsInteractor(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
