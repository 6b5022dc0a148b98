/*
 * Dagger factory for CachedMovieRepository. It keeps providers for the mapper and the cache, and
 * each get call pulls one instance from each provider to build a new repository.
 */
package ru.rambler.popcorn.sdk.data.movies;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class CachedMovieRepositoryFactory implements Factory<CachedMovieRepository> {
  private final Provider<ListingMapper> mapperProvider;

  private final Provider<CacheGateway> cacheProvider;

  public CachedMovieRepositoryFactory(Provider<ListingMapper> mapperProvider, Provider<CacheGateway> cacheProvider) {
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CachedMovieRepository get() {
    // A new repository is built on every call; whether the mapper and cache are shared depends on
    // the providers given to the factory.
    return new CachedMovieRepository(mapperProvider.get(), cacheProvider.get());
  }

  public static CachedMovieRepositoryFactory create(Provider<ListingMapper> mapperProvider, Provider<CacheGateway> cacheProvider) {
    return new CachedMovieRepositoryFactory(mapperProvider, cacheProvider);
  }
}
