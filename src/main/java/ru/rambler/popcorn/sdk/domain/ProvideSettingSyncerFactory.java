/*
 * Builds a SettingSyncer from a remote colors source and a colors repository. get() resolves both
 * from their providers and passes them, remote source first, through the static provideValue to
 * the module's provideSettingSyncer, which must not return null.
 */
package ru.rambler.popcorn.sdk.domain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRemoteSource;
import ru.rambler.popcorn.sdk.domain.repository.ColorsRepository;
import ru.rambler.popcorn.sdk.domain.usecases.SettingSyncer;

public final class ProvideSettingSyncerFactory implements Factory<SettingSyncer> {
  private final DomainModule module;

  /**
   * Remote colors source; first argument to the module method.
   */
  private final Provider<ColorsRemoteSource> provider;

  /**
   * Colors repository; second argument.
   */
  private final Provider<ColorsRepository> secondProvider;

  public ProvideSettingSyncerFactory(DomainModule module, Provider<ColorsRemoteSource> provider,
      Provider<ColorsRepository> secondProvider) {
    this.module = module;
    this.provider = provider;
    this.secondProvider = secondProvider;
  }

  @Override
  public SettingSyncer get() {
    // Resolution runs left to right on every call, so the remote source is obtained before the
    // repository.
    return provideValue(module, provider.get(), secondProvider.get());
  }

  public static ProvideSettingSyncerFactory create(DomainModule module,
      Provider<ColorsRemoteSource> provider, Provider<ColorsRepository> secondProvider) {
    return new ProvideSettingSyncerFactory(module, provider, secondProvider);
  }

  public static SettingSyncer provideValue(DomainModule module, ColorsRemoteSource provider,
      ColorsRepository secondProvider) {
    return Preconditions.checkNotNull(module.provideSettingSyncer(provider, secondProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
