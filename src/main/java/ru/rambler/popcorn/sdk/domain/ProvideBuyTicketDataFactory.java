/*
 * Supplies a BonusCardsMapper by calling the module's provideBonusCardsMapper; get() goes through
 * the static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.buyticket.data.mapper.bonuscard.BonusCardsMapper;

public final class ProvideBuyTicketDataFactory implements Factory<BonusCardsMapper> {
  private final DomainModule module;

  public ProvideBuyTicketDataFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BonusCardsMapper get() {
    return provideValue(module);
  }

  public static ProvideBuyTicketDataFactory create(DomainModule module) {
    return new ProvideBuyTicketDataFactory(module);
  }

  public static BonusCardsMapper provideValue(DomainModule module) {
    // checkNotNull turns a null from the module into a NullPointerException with this message, so
    // the mapper handed out is never null.
    return Preconditions.checkNotNull(module.provideBonusCardsMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
