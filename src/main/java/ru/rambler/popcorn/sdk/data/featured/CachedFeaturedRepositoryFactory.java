/*
 * Creates CachedFeaturedRepository instances for dependency injection from providers of the cache
 * gateway and the featured mapper. Both are resolved on every get, so each call returns a new
 * repository.
 */
package ru.rambler.popcorn.sdk.data.featured;

import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CachedFeaturedRepositoryFactory implements Factory<CachedFeaturedRepository> {
  private final Provider<CacheGateway> cacheProvider;

  private final Provider<FeaturedMapper> mapperProvider;

  public CachedFeaturedRepositoryFactory(Provider<CacheGateway> cacheProvider,
      Provider<FeaturedMapper> mapperProvider) {
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachedFeaturedRepository get() {
    return createInstance();
  }

  /**
   * Takes the cache first and then the mapper, matching the order of the repository constructor's
   * parameters.
   */
  public CachedFeaturedRepository createInstance() {
    return new CachedFeaturedRepository(cacheProvider.get(), mapperProvider.get());
  }

  /**
   * Wraps the providers without resolving them.
   */
  public static CachedFeaturedRepositoryFactory create(Provider<CacheGateway> cacheProvider,
      Provider<FeaturedMapper> mapperProvider) {
    return new CachedFeaturedRepositoryFactory(cacheProvider, mapperProvider);
  }
}
