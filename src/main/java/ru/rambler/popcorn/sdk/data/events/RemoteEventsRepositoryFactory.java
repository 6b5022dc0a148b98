/*
 * Creates RemoteEventsRepository instances for dependency injection from seven providers, one per
 * constructor argument. Each get or createInstance call asks every provider for a value and builds
 * a new repository. Whether the resolved dependencies are shared depends on how the providers were
 * bound, not on this factory. The static create method only wraps the providers without resolving
 * any of them.
 */
package ru.rambler.popcorn.sdk.data.events;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteEventsRepositoryFactory implements Factory<RemoteEventsRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LocationTracker> locationProviderProvider;

  private final Provider<ListingMapper> mapperProvider;

  private final Provider<CityManager> cityProviderProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<CacheGateway> cacheProvider;

  private final Provider<RetryHandlerProvider> ticketApiProvider;

  /**
   * Stores the providers without calling them, so no dependency is built until an instance is
   * requested.
   */
  public RemoteEventsRepositoryFactory(Provider<ApiService> apiProvider,
      Provider<LocationTracker> locationProviderProvider, Provider<ListingMapper> mapperProvider,
      Provider<CityManager> cityProviderProvider, Provider<NetworkState> networkStateProvider,
      Provider<CacheGateway> cacheProvider, Provider<RetryHandlerProvider> ticketApiProvider) {
    this.apiProvider = apiProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.mapperProvider = mapperProvider;
    this.cityProviderProvider = cityProviderProvider;
    this.networkStateProvider = networkStateProvider;
    this.cacheProvider = cacheProvider;
    this.ticketApiProvider = ticketApiProvider;
  }

  @Override
  public RemoteEventsRepository get() {
    return createInstance();
  }

  /**
   * The argument order must match the repository constructor: api, location tracker, mapper, city
   * manager, network state, cache, retry handler provider. All seven types differ, so a mismatch
   * fails to compile rather than wiring the wrong dependency.
   */
  public RemoteEventsRepository createInstance() {
    return new RemoteEventsRepository(apiProvider.get(), locationProviderProvider.get(), mapperProvider.get(), cityProviderProvider.get(), networkStateProvider.get(), cacheProvider.get(), ticketApiProvider.get());
  }

  public static RemoteEventsRepositoryFactory create(Provider<ApiService> apiProvider,
      Provider<LocationTracker> locationProviderProvider, Provider<ListingMapper> mapperProvider,
      Provider<CityManager> cityProviderProvider, Provider<NetworkState> networkStateProvider,
      Provider<CacheGateway> cacheProvider, Provider<RetryHandlerProvider> ticketApiProvider) {
    return new RemoteEventsRepositoryFactory(apiProvider, locationProviderProvider, mapperProvider, cityProviderProvider, networkStateProvider, cacheProvider, ticketApiProvider);
  }
}
