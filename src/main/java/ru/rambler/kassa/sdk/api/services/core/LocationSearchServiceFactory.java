/*
 * Dagger factory for LocationSearchService. It keeps five providers, one per constructor argument,
 * and each get() call draws a value from every one of them and builds a new service, so no
 * instance is cached here.
 */
package ru.rambler.kassa.sdk.api.services.core;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

public final class LocationSearchServiceFactory implements dagger.internal.Factory<LocationSearchService> {
  /**
   * Providers are only stored; no value is requested from them until get() runs.
   */
  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<ApiMapper> domainConverterProvider;

  private final javax.inject.Provider<RetryHandlerProvider> schedulerProvider;

  private final javax.inject.Provider<CityDetector> locationProvider;

  private final javax.inject.Provider<NetworkState> networkStateProvider;

  public LocationSearchServiceFactory(
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<CityDetector> locationProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.domainConverterProvider = domainConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Arguments are passed in the service constructor's order: ApiService, ApiMapper,
   * RetryHandlerProvider, CityDetector, NetworkState.
   */
  public LocationSearchService get() {
    // Java evaluates arguments left to right, so the providers are called in that order on each
    // call.
    return new LocationSearchService(
        apiServiceProvider.get(),
        domainConverterProvider.get(),
        schedulerProvider.get(),
        locationProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Static shortcut for the constructor with no extra checks, so a null provider only fails later,
   * when get() calls it.
   */
  public static LocationSearchServiceFactory create(
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<CityDetector> locationProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    return new LocationSearchServiceFactory(
        apiServiceProvider,
        domainConverterProvider,
        schedulerProvider,
        locationProvider,
        networkStateProvider);
  }
}
