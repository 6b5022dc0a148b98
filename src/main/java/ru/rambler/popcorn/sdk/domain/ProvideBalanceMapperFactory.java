/*
 * Returns the BalanceMapper built by the module's provide method, through the static provideValue
 * that get() delegates to.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.profile.BalanceMapper;

public final class ProvideBalanceMapperFactory implements Factory<BalanceMapper> {
  private final DomainModule module;

  public ProvideBalanceMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public BalanceMapper get() {
    return provideValue(module);
  }

  public static ProvideBalanceMapperFactory create(DomainModule module) {
    return new ProvideBalanceMapperFactory(module);
  }

  public static BalanceMapper provideValue(DomainModule module) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideBalanceMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
