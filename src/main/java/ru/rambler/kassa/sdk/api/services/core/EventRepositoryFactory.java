/*
 * Builds EventRepository for Dagger. The factory holds one Provider per constructor argument and
 * resolves all five on each get call, producing a new repository each time. The static create
 * method is an equivalent way to obtain a factory from the same providers.
 */
package ru.rambler.kassa.sdk.api.services.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * As a Dagger Factory it is also a Provider of EventRepository.
 */
@SuppressWarnings("unchecked")
public final class EventRepositoryFactory implements Factory<EventRepository> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiMapper> mapperProvider;

  private final Provider<RetryHandlerProvider> schedulerProvider;

  private final Provider<CityDetector> locationSourceProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get.
   */
  public EventRepositoryFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<CityDetector> locationSourceProvider,
      Provider<NetworkState> networkStateProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public EventRepository get() {
    // Argument order follows the constructor: API service, mapper, retry-handler provider, city
    // detector, network state.
    return new EventRepository(
        apiServiceProvider.get(),
        mapperProvider.get(),
        schedulerProvider.get(),
        locationSourceProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Equivalent to the constructor; it exists as a static entry point.
   */
  public static EventRepositoryFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<CityDetector> locationSourceProvider,
      Provider<NetworkState> networkStateProvider) {
    return new EventRepositoryFactory(
        apiServiceProvider,
        mapperProvider,
        schedulerProvider,
        locationSourceProvider,
        networkStateProvider);
  }
}
