package ru.rambler.popcorn.sdk.data.events;

import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import b.a.b_2;
import javax.a.a_2;

/**
 * Builds a new CachedEventsRepository on every request and resolves its dependencies from the
 * providers only at that point.
 */
public final class CachedEventsRepositoryFactory implements b_2<CachedEventsRepository> {
  private final a_2<CacheGateway> cacheProvider;

  private final a_2<ListingMapper> mapperProvider;

  public CachedEventsRepositoryFactory(a_2<CacheGateway> cacheProvider,
      a_2<ListingMapper> mapperProvider) {
    this.cacheProvider = cacheProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public CachedEventsRepository a() {
    return createInstance();
  }

  /**
   * Each call asks both providers again, so whether instances are shared depends on those
   * providers.
   */
  public CachedEventsRepository createInstance() {
    return new CachedEventsRepository(cacheProvider.a(), mapperProvider.a());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static CachedEventsRepositoryFactory create(a_2<CacheGateway> cacheProvider,
      a_2<ListingMapper> mapperProvider) {
    return new CachedEventsRepositoryFactory(cacheProvider, mapperProvider);
  }
}
