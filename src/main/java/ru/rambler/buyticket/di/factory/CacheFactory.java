/*
 * Produces ColorsConfig by pulling a ResourceManager and a ColorsConfigMapper from its providers
 * and passing both to AppModule2.provideColorsConfig. Nothing is cached: each get asks both
 * providers again and calls the module method again.
 */
package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.mapper.ColorsConfigMapper;
import ru.rambler.buyticket.domain.storage.ColorsConfig;

public final class CacheFactory implements Factory<ColorsConfig> {
  private final AppModule2 module;

  private final Provider<ResourceManager> configProvider;

  private final Provider<ColorsConfigMapper> remoteSourceProvider;

  public CacheFactory(AppModule2 module, Provider<ResourceManager> configProvider,
      Provider<ColorsConfigMapper> remoteSourceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public ColorsConfig get() {
    return getCache();
  }

  public ColorsConfig getCache() {
    // Java evaluates arguments left to right, so the ResourceManager is obtained before the
    // mapper, and a provider that throws stops the call before the module is reached.
    return provideCache(module, configProvider.get(), remoteSourceProvider.get());
  }

  public static CacheFactory create(AppModule2 module, Provider<ResourceManager> configProvider,
      Provider<ColorsConfigMapper> remoteSourceProvider) {
    return new CacheFactory(module, configProvider, remoteSourceProvider);
  }

  /**
   * Static, so callers that already hold instances can skip the providers; a null from the module
   * becomes a NullPointerException carrying the given message.
   */
  public static ColorsConfig provideCache(AppModule2 instance, ResourceManager config,
      ColorsConfigMapper remoteSource) {
    return Preconditions.checkNotNull(instance.provideColorsConfig(config, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
