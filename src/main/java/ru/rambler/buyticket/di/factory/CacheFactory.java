package ru.rambler.buyticket.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.rambler.buyticket.domain.ResourceManager;
import ru.rambler.buyticket.data.mapper.RemoteSource;
import ru.rambler.buyticket.domain.storage.Cache;

/**
 * Depends on RemoteSource; pass a scoped RemoteSource provider if every Cache should share one
 * instance.
 */
public final class CacheFactory implements Factory<Cache> {
  private final DataModule module;

  private final Provider<ResourceManager> configProvider;

  private final Provider<RemoteSource> remoteSourceProvider;

  public CacheFactory(DataModule module, Provider<ResourceManager> configProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public Cache get() {
    return getCache();
  }

  public Cache getCache() {
    return provideCache(module, configProvider.get(), remoteSourceProvider.get());
  }

  public static CacheFactory create(DataModule module, Provider<ResourceManager> configProvider,
      Provider<RemoteSource> remoteSourceProvider) {
    return new CacheFactory(module, configProvider, remoteSourceProvider);
  }

  /**
   * Both arguments go straight to the module. A null Cache from the module throws
   * NullPointerException.
   */
  public static Cache provideCache(DataModule instance, ResourceManager config,
      RemoteSource remoteSource) {
    return Preconditions.checkNotNull(instance.provideCache(config, remoteSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
