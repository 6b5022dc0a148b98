/*
 * Supplies the BonusCardsMapper made by AppModule2.provideBonusCardsMapper; each get returns a new
 * mapper and never null.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;

public final class CardMapperFactory implements Factory<BonusCardsMapper> {
    private final AppModule2 module;

    public CardMapperFactory(AppModule2 module) {
        this.module = module;
    }

    @Override
    public BonusCardsMapper get() {
        return createInstance();
    }

    public BonusCardsMapper createInstance() {
        return provideCardMapper(module);
    }

    public static CardMapperFactory create(AppModule2 module) {
        return new CardMapperFactory(module);
    }

    public static BonusCardsMapper provideCardMapper(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideBonusCardsMapper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
