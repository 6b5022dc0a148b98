package ru.rambler.popcorn.sdk.data.featured;

import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import b.a.b_2;
import javax.a.a_2;

/**
 * Builds a new CachedFeaturedRepository per request, resolving the cache and mapper providers at
 * that moment.
 */
public final class CachedFeaturedRepositoryFactory implements b_2<CachedFeaturedRepository> {
  private final a_2<CacheGateway> cacheProvider;

  private final a_2<FeaturedMapper> mapperProvider;

  public CachedFeaturedRepositoryFactory(a_2<CacheGateway> cacheProvider,
      a_2<FeaturedMapper> mapperProvider) {
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachedFeaturedRepository a() {
    return createInstance();
  }

  public CachedFeaturedRepository createInstance() {
    return new CachedFeaturedRepository(cacheProvider.a(), mapperProvider.a());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static CachedFeaturedRepositoryFactory create(a_2<CacheGateway> cacheProvider,
      a_2<FeaturedMapper> mapperProvider) {
    return new CachedFeaturedRepositoryFactory(cacheProvider, mapperProvider);
  }
}
