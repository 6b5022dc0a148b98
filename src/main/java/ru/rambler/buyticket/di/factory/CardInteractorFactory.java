/*
 * Supplies a CardInteractor through Dagger's Factory interface. Each get takes a GoodsCache from
 * the provider and hands it to AppModule2.provideCardInteractor through the static
 * provideCardInteractor, which throws NullPointerException on a null result.
 */
package ru.rambler.buyticket.di.factory;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.domain.interactor.CardInteractor;
import ru.rambler.buyticket.domain.storage.GoodsCache;

public final class CardInteractorFactory implements Factory<CardInteractor> {
    private final AppModule2 module;

    private final Provider<GoodsCache> provider;

    public CardInteractorFactory(AppModule2 module, Provider<GoodsCache> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public CardInteractor get() {
        return createInstance();
    }

    public CardInteractor createInstance() {
        // Whether interactors share one GoodsCache depends on what the provider returns, because
        // AppModule2 makes a new cache per provideGoodsCache call.
        return provideCardInteractor(module, provider.get());
    }

    public static CardInteractorFactory create(AppModule2 module,
                                               Provider<GoodsCache> provider) {
        return new CardInteractorFactory(module, provider);
    }

    public static CardInteractor provideCardInteractor(AppModule2 module,
                                                       GoodsCache instance) {
        return Preconditions.checkNotNull(module.provideCardInteractor(instance),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
