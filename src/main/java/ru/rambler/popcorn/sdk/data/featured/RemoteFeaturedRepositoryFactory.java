/*
 * Creates RemoteFeaturedRepository instances for dependency injection from six providers, one per
 * constructor argument. Each get or createInstance call resolves every provider and returns a new
 * repository. Whether the resolved objects are shared depends on how the providers were bound. The
 * static create method only stores the providers.
 */
package ru.rambler.popcorn.sdk.data.featured;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.featured.FeaturedMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RemoteFeaturedRepositoryFactory implements Factory<RemoteFeaturedRepository> {
  private final Provider<ApiService> apiProvider;

  private final Provider<LocationTracker> locationProviderProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<FeaturedMapper> mapperProvider;

  private final Provider<CacheGateway> cacheProvider;

  private final Provider<RetryHandlerProvider> ticketApiProvider;

  /**
   * Keeps the providers unresolved until an instance is requested.
   */
  public RemoteFeaturedRepositoryFactory(Provider<ApiService> apiProvider,
      Provider<LocationTracker> locationProviderProvider,
      Provider<NetworkState> networkStateProvider, Provider<FeaturedMapper> mapperProvider,
      Provider<CacheGateway> cacheProvider, Provider<RetryHandlerProvider> ticketApiProvider) {
    this.apiProvider = apiProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.networkStateProvider = networkStateProvider;
    this.mapperProvider = mapperProvider;
    this.cacheProvider = cacheProvider;
    this.ticketApiProvider = ticketApiProvider;
  }

  @Override
  public RemoteFeaturedRepository get() {
    return createInstance();
  }

  /**
   * This repository's constructor takes network state before the mapper, unlike the events
   * repository's, and the arguments here must follow that order. The six types are distinct, so a
   * swap fails to compile.
   */
  public RemoteFeaturedRepository createInstance() {
    return new RemoteFeaturedRepository(apiProvider.get(), locationProviderProvider.get(), networkStateProvider.get(), mapperProvider.get(), cacheProvider.get(), ticketApiProvider.get());
  }

  public static RemoteFeaturedRepositoryFactory create(Provider<ApiService> apiProvider,
      Provider<LocationTracker> locationProviderProvider,
      Provider<NetworkState> networkStateProvider, Provider<FeaturedMapper> mapperProvider,
      Provider<CacheGateway> cacheProvider, Provider<RetryHandlerProvider> ticketApiProvider) {
    return new RemoteFeaturedRepositoryFactory(apiProvider, locationProviderProvider, networkStateProvider, mapperProvider, cacheProvider, ticketApiProvider);
  }
}
