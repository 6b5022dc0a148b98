/*
 * Dagger factory for CachedPlaceRepository. It holds providers for the PlaceMapper and the cache,
 * and each get call builds a new repository from one instance of each.
 */
package ru.rambler.popcorn.sdk.data.places;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class CachedPlaceRepositoryFactory implements Factory<CachedPlaceRepository> {
  private final Provider<PlaceMapper> mapperProvider;

  private final Provider<CacheGateway> cacheProvider;

  public CachedPlaceRepositoryFactory(Provider<PlaceMapper> mapperProvider, Provider<CacheGateway> cacheProvider) {
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CachedPlaceRepository get() {
    // Every call yields a new repository; sharing of the mapper or cache depends on the providers'
    // scopes.
    return new CachedPlaceRepository(mapperProvider.get(), cacheProvider.get());
  }

  public static CachedPlaceRepositoryFactory create(Provider<PlaceMapper> mapperProvider, Provider<CacheGateway> cacheProvider) {
    return new CachedPlaceRepositoryFactory(mapperProvider, cacheProvider);
  }
}
