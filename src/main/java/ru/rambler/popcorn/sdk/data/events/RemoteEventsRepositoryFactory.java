package ru.rambler.popcorn.sdk.data.events;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import b.a.b_2;
import javax.a.a_2;

/**
 * Supplies RemoteEventsRepository from seven providers. None of them is resolved until an instance
 * is requested.
 */
public final class RemoteEventsRepositoryFactory implements b_2<RemoteEventsRepository> {
  private final a_2<ApiService> apiProvider;

  private final a_2<LocationTracker> locationProviderProvider;

  private final a_2<ListingMapper> mapperProvider;

  private final a_2<CityManager> cityProviderProvider;

  private final a_2<NetworkState> networkStateProvider;

  private final a_2<CacheGateway> cacheProvider;

  private final a_2<RetryHandlerProvider> ticketApiProvider;

  /**
   * Only stores the providers; nothing is created at this point.
   */
  public RemoteEventsRepositoryFactory(a_2<ApiService> apiProvider,
      a_2<LocationTracker> locationProviderProvider, a_2<ListingMapper> mapperProvider,
      a_2<CityManager> cityProviderProvider, a_2<NetworkState> networkStateProvider,
      a_2<CacheGateway> cacheProvider, a_2<RetryHandlerProvider> ticketApiProvider) {
    this.apiProvider = apiProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.mapperProvider = mapperProvider;
    this.cityProviderProvider = cityProviderProvider;
    this.networkStateProvider = networkStateProvider;
    this.cacheProvider = cacheProvider;
    this.ticketApiProvider = ticketApiProvider;
  }

  @Override
  public RemoteEventsRepository a() {
    return createInstance();
  }

  /**
   * Arguments must follow the RemoteEventsRepository constructor order: api, location, mapper,
   * city, network state, cache, retry provider.
   */
  public RemoteEventsRepository createInstance() {
    return new RemoteEventsRepository(apiProvider.a(), locationProviderProvider.a(), mapperProvider.a(), cityProviderProvider.a(), networkStateProvider.a(), cacheProvider.a(), ticketApiProvider.a());
  }

  /**
   * Static entry point that only wraps the constructor.
   */
  public static RemoteEventsRepositoryFactory create(a_2<ApiService> apiProvider,
      a_2<LocationTracker> locationProviderProvider, a_2<ListingMapper> mapperProvider,
      a_2<CityManager> cityProviderProvider, a_2<NetworkState> networkStateProvider,
      a_2<CacheGateway> cacheProvider, a_2<RetryHandlerProvider> ticketApiProvider) {
    return new RemoteEventsRepositoryFactory(apiProvider, locationProviderProvider, mapperProvider, cityProviderProvider, networkStateProvider, cacheProvider, ticketApiProvider);
  }
}
