/*
 * Supplies a ThemeMapper from the module's no-argument provide method; get() delegates to the
 * static provideValue.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.rambler.popcorn.sdk.data.mapper.theme.ThemeMapper;

public final class ProvideThemeMapperFactory implements Factory<ThemeMapper> {
  private final DomainModule module;

  public ProvideThemeMapperFactory(DomainModule module) {
    this.module = module;
  }

  @Override
  public ThemeMapper get() {
    return provideValue(module);
  }

  public static ProvideThemeMapperFactory create(DomainModule module) {
    return new ProvideThemeMapperFactory(module);
  }

  public static ThemeMapper provideValue(DomainModule module) {
    // A null mapper from the module is turned into a NullPointerException with this message here.
    return Preconditions.checkNotNull(module.provideThemeMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
