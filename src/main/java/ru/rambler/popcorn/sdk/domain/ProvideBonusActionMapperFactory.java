/*
 * Supplies a BonusActionMapper from the module's no-argument provide method; get() and callers of
 * the static provideValue reach the same call.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.profile.BonusActionMapper;

public final class ProvideBonusActionMapperFactory implements Factory<BonusActionMapper> {
  private final DomainModule module;

  public ProvideBonusActionMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BonusActionMapper get() {
    return provideValue(module);
  }

  public static ProvideBonusActionMapperFactory create(DomainModule module) {
    return new ProvideBonusActionMapperFactory(module);
  }

  public static BonusActionMapper provideValue(DomainModule module) {
    // A null from the module fails here with a NullPointerException carrying this message rather
    // than reaching the injection site.
    return Preconditions.checkNotNull(module.provideBonusActionMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
