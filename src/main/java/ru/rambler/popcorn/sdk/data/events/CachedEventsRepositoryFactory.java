/*
 * Builds CachedEventsRepository instances for dependency injection. It holds providers for the
 * cache gateway and the listing mapper and asks each for a value every time an instance is made,
 * so each get call yields a new repository.
 */
package ru.rambler.popcorn.sdk.data.events;

import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class CachedEventsRepositoryFactory implements Factory<CachedEventsRepository> {
  private final Provider<CacheGateway> cacheProvider;

  private final Provider<ListingMapper> mapperProvider;

  public CachedEventsRepositoryFactory(Provider<CacheGateway> cacheProvider,
      Provider<ListingMapper> mapperProvider) {
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachedEventsRepository get() {
    return createInstance();
  }

  /**
   * Pulls the cache first and the mapper second, matching the order of the repository
   * constructor's parameters.
   */
  public CachedEventsRepository createInstance() {
    return new CachedEventsRepository(cacheProvider.get(), mapperProvider.get());
  }

  public static CachedEventsRepositoryFactory create(Provider<CacheGateway> cacheProvider,
      Provider<ListingMapper> mapperProvider) {
    // Only stores the providers, without resolving either of them.
    return new CachedEventsRepositoryFactory(cacheProvider, mapperProvider);
  }
}
