/*
 * Builds ApplicationServices for Dagger. It keeps one Provider per constructor argument, and each
 * get call asks every provider for a value and passes the values to a new ApplicationServices.
 * Whether two calls share dependencies depends on what the providers return, not on this class.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;

/**
 * Dagger's Factory extends Provider, so this class can be used wherever a Provider of
 * ApplicationServices is expected.
 */
@SuppressWarnings("unchecked")
public final class ApplicationServicesFactory implements Factory<ApplicationServices> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiMapper> mapperProvider;

  private final Provider<RetryHandlerProvider> schedulerProvider;

  private final Provider<CityDetector> locationSourceProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Only keeps the providers; none is called until get runs, so creating the factory resolves no
   * dependency.
   */
  public ApplicationServicesFactory(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<CityDetector> locationSourceProvider,
      Provider<NetworkState> networkStateProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public ApplicationServices get() {
    // Makes a new ApplicationServices on every call, with arguments in constructor order: context,
    // API service, mapper, retry-handler provider, city detector, network state.
    return new ApplicationServices(
        contextProvider.get(),
        apiServiceProvider.get(),
        mapperProvider.get(),
        schedulerProvider.get(),
        locationSourceProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Static entry point that does nothing beyond calling the constructor with the same providers.
   */
  public static ApplicationServicesFactory create(
      Provider<Context> contextProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<CityDetector> locationSourceProvider,
      Provider<NetworkState> networkStateProvider) {
    return new ApplicationServicesFactory(
        contextProvider,
        apiServiceProvider,
        mapperProvider,
        schedulerProvider,
        locationSourceProvider,
        networkStateProvider);
  }
}
