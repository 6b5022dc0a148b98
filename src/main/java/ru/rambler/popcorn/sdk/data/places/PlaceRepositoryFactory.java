/*
 * Dagger factory for PlaceRepository. It keeps one provider for each of the seven constructor
 * dependencies and pulls a value from each on every get call. Its parameter order differs from the
 * movie factory: network state comes second, and the city manager comes before the location
 * tracker.
 */
package ru.rambler.popcorn.sdk.data.places;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.event.PlaceMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class PlaceRepositoryFactory implements Factory<PlaceRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<PlaceMapper> mapperProvider;

  private final Provider<CityManager> cityStorageProvider;

  /**
   * Supplies the LocationTracker; the doubled name follows the locationProvider constructor
   * parameter it feeds.
   */
  private final Provider<LocationTracker> locationProviderProvider;

  private final Provider<CacheGateway> cacheProvider;

  private final Provider<RetryHandlerProvider> schedulerProvider;

  public PlaceRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PlaceMapper> mapperProvider,
      Provider<CityManager> cityStorageProvider,
      Provider<LocationTracker> locationProviderProvider,
      Provider<CacheGateway> cacheProvider,
      Provider<RetryHandlerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.networkStateProvider = networkStateProvider;
    this.mapperProvider = mapperProvider;
    this.cityStorageProvider = cityStorageProvider;
    this.locationProviderProvider = locationProviderProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlaceRepository get() {
    // Arguments must follow PlaceRepository's constructor order: api, network state, mapper, city
    // manager, location tracker, cache, retry handler provider.
    return new PlaceRepository(
        apiServiceProvider.get(),
        networkStateProvider.get(),
        mapperProvider.get(),
        cityStorageProvider.get(),
        locationProviderProvider.get(),
        cacheProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Takes its parameters in the constructor's order and only stores them; no provider is called
   * until get.
   */
  public static PlaceRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<PlaceMapper> mapperProvider,
      Provider<CityManager> cityStorageProvider,
      Provider<LocationTracker> locationProviderProvider,
      Provider<CacheGateway> cacheProvider,
      Provider<RetryHandlerProvider> schedulerProvider) {
    return new PlaceRepositoryFactory(
        apiServiceProvider,
        networkStateProvider,
        mapperProvider,
        cityStorageProvider,
        locationProviderProvider,
        cacheProvider,
        schedulerProvider);
  }
}
