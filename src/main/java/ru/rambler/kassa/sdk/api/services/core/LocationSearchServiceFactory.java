package ru.rambler.kassa.sdk.api.services.core;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * Builds LocationSearchService instances from five providers, one per constructor argument.
 */
public final class LocationSearchServiceFactory implements b.a.b_2<LocationSearchService> {
  private final javax.a.a_2<ApiService> apiServiceProvider;

  private final javax.a.a_2<ApiMapper> domainConverterProvider;

  private final javax.a.a_2<RetryHandlerProvider> schedulerProvider;

  private final javax.a.a_2<CityDetector> locationProvider;

  private final javax.a.a_2<NetworkState> networkStateProvider;

  public LocationSearchServiceFactory(
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<CityDetector> locationProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.domainConverterProvider = domainConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public LocationSearchService a() {
    return get();
  }

  /**
   * Every call asks each provider again and returns a new service. Nothing is cached here, so any
   * sharing of dependencies is up to the providers.
   */
  public LocationSearchService get() {
    // Arguments follow the constructor order. Every type differs, so a mismatch fails to compile.
    return new LocationSearchService(
        apiServiceProvider.a(),
        domainConverterProvider.a(),
        schedulerProvider.a(),
        locationProvider.a(),
        networkStateProvider.a());
  }

  /**
   * Static equivalent of the constructor, taking the same providers.
   */
  public static LocationSearchServiceFactory create(
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<CityDetector> locationProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
    return new LocationSearchServiceFactory(
        apiServiceProvider,
        domainConverterProvider,
        schedulerProvider,
        locationProvider,
        networkStateProvider);
  }
}
