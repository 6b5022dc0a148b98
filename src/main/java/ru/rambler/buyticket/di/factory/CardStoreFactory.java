/*
 * Supplies a TicketDataMapper by calling FeatureModule.provideCardStore, which needs no arguments.
 * Each get delegates through the static provideCardStore, which throws NullPointerException if the
 * module returns null.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;

public final class CardStoreFactory implements Factory<TicketDataMapper> {
    private final FeatureModule module;

    public CardStoreFactory(FeatureModule module) {
        this.module = module;
    }

    @Override
    public TicketDataMapper get() {
        return createInstance();
    }

    public TicketDataMapper createInstance() {
        return provideCardStore(module);
    }

    public static CardStoreFactory create(FeatureModule module) {
        return new CardStoreFactory(module);
    }

    public static TicketDataMapper provideCardStore(FeatureModule module) {
        return Preconditions.checkNotNull(module.provideCardStore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
