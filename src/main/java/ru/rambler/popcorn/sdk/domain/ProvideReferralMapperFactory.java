/*
 * Supplies a ReferralMapper from the module's no-argument provide method; get() delegates to the
 * static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.profile.ReferralMapper;

public final class ProvideReferralMapperFactory implements Factory<ReferralMapper> {
  private final DomainModule module;

  public ProvideReferralMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ReferralMapper get() {
    return provideValue(module);
  }

  public static ProvideReferralMapperFactory create(DomainModule module) {
    return new ProvideReferralMapperFactory(module);
  }

  public static ReferralMapper provideValue(DomainModule module) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so mappers handed out through get() or provideValue are never null.
    return Preconditions.checkNotNull(module.provideReferralMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
