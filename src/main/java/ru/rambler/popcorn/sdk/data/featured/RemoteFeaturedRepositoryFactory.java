package ru.rambler.popcorn.sdk.data.featured;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import b.a.b_2;
import javax.a.a_2;

/**
 * Supplies RemoteFeaturedRepository from six providers, resolved only when an instance is
 * requested.
 */
public final class RemoteFeaturedRepositoryFactory implements b_2<RemoteFeaturedRepository> {
  private final a_2<ApiService> apiProvider;

  private final a_2<LocationTracker> locationProviderProvider;

  private final a_2<NetworkState> networkStateProvider;

  private final a_2<FeaturedMapper> mapperProvider;

  private final a_2<CacheGateway> cacheProvider;

  private final a_2<RetryHandlerProvider> ticketApiProvider;

  public RemoteFeaturedRepositoryFactory(a_2<ApiService> apiProvider,
      a_2<LocationTracker> locationProviderProvider,
      a_2<NetworkState> networkStateProvider, a_2<FeaturedMapper> mapperProvider,
      a_2<CacheGateway> cacheProvider, a_2<RetryHandlerProvider> ticketApiProvider) {
    this.apiProvider = apiProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.networkStateProvider = networkStateProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
    this.ticketApiProvider = ticketApiProvider;
  }

  @Override
  public RemoteFeaturedRepository a() {
    return createInstance();
  }

  /**
   * Argument order must match the RemoteFeaturedRepository constructor: api, location, network
   * state, mapper, cache, retry provider.
   */
  public RemoteFeaturedRepository createInstance() {
    return new RemoteFeaturedRepository(apiProvider.a(), locationProviderProvider.a(), networkStateProvider.a(), mapperProvider.a(), cacheProvider.a(), ticketApiProvider.a());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static RemoteFeaturedRepositoryFactory create(a_2<ApiService> apiProvider,
      a_2<LocationTracker> locationProviderProvider,
      a_2<NetworkState> networkStateProvider, a_2<FeaturedMapper> mapperProvider,
      a_2<CacheGateway> cacheProvider, a_2<RetryHandlerProvider> ticketApiProvider) {
    return new RemoteFeaturedRepositoryFactory(apiProvider, locationProviderProvider, networkStateProvider, mapperProvider, cacheProvider, ticketApiProvider);
  }
}
