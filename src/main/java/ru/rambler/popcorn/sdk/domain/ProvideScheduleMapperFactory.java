/*
 * Supplies a ScheduleMapper from the module's no-argument provide method; get() and the static
 * provideValue share one path.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.schedule.ScheduleMapper;

public final class ProvideScheduleMapperFactory implements Factory<ScheduleMapper> {
  private final DomainModule module;

  public ProvideScheduleMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ScheduleMapper get() {
    return provideValue(module);
  }

  public static ProvideScheduleMapperFactory create(DomainModule module) {
    return new ProvideScheduleMapperFactory(module);
  }

  public static ScheduleMapper provideValue(DomainModule module) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // rather than letting null be injected.
    return Preconditions.checkNotNull(module.provideScheduleMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
