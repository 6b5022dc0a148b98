/*
 * Dagger factory for RemoteMovieRepository. It holds one provider for each of the seven
 * constructor dependencies. On each get it pulls one value from every provider and passes them in
 * the constructor's order: api, mapper, location tracker, network state, city manager, cache,
 * retry handler provider.
 */
package ru.rambler.popcorn.sdk.data.movies;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.popcorn.sdk.data.api.ApiService;
import ru.rambler.popcorn.sdk.data.geo.location.CityManager;
import ru.rambler.popcorn.sdk.data.geo.location.LocationTracker;
import ru.rambler.popcorn.sdk.data.mapper.listing.ListingMapper;
import ru.rambler.popcorn.sdk.domain.data.CacheGateway;

public final class RemoteMovieRepositoryFactory implements Factory<RemoteMovieRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ListingMapper> mapperProvider;

  /**
   * Supplies the LocationTracker that the repository uses for both the detection check and the
   * last location.
   */
  private final Provider<LocationTracker> locationProvider;

  private final Provider<NetworkState> networkStateProvider;

  private final Provider<CityManager> cityStorageProvider;

  private final Provider<CacheGateway> cacheProvider;

  /**
   * Supplies a RetryHandlerProvider; the repository calls createRetryHandler on it once for each
   * getMovies call.
   */
  private final Provider<RetryHandlerProvider> schedulerProvider;

  public RemoteMovieRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<ListingMapper> mapperProvider,
      Provider<LocationTracker> locationProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<CityManager> cityStorageProvider,
      Provider<CacheGateway> cacheProvider,
      Provider<RetryHandlerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
    this.cityStorageProvider = cityStorageProvider;
    this.cacheProvider = cacheProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteMovieRepository get() {
    // The argument order must match RemoteMovieRepository's constructor; if that constructor
    // changes, this call and the factory's fields must change with it.
    return new RemoteMovieRepository(
        apiServiceProvider.get(),
        mapperProvider.get(),
        locationProvider.get(),
        networkStateProvider.get(),
        cityStorageProvider.get(),
        cacheProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Takes its parameters in the same order as the constructor and only wraps them; no provider is
   * called until get.
   */
  public static RemoteMovieRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<ListingMapper> mapperProvider,
      Provider<LocationTracker> locationProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<CityManager> cityStorageProvider,
      Provider<CacheGateway> cacheProvider,
      Provider<RetryHandlerProvider> schedulerProvider) {
    return new RemoteMovieRepositoryFactory(
        apiServiceProvider,
        mapperProvider,
        locationProvider,
        networkStateProvider,
        cityStorageProvider,
        cacheProvider,
        schedulerProvider);
  }
}
