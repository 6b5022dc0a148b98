/*
 * Builds ServicesBundle for Dagger. Four providers are kept, one per constructor argument, and
 * each get call resolves them all into a new bundle. The static create method simply forwards to
 * the constructor.
 */
package ru.rambler.kassa.sdk.api.services.core;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

/**
 * Implementing Dagger's Factory makes this usable as a Provider of ServicesBundle.
 */
@SuppressWarnings("unchecked")
public final class ServicesBundleFactory implements Factory<ServicesBundle> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ApiMapper> mapperProvider;

  private final Provider<RetryHandlerProvider> schedulerProvider;

  private final Provider<NetworkState> networkStateProvider;

  public ServicesBundleFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<NetworkState> networkStateProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mapperProvider = mapperProvider;
    this.schedulerProvider = schedulerProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public ServicesBundle get() {
    // Arguments follow the constructor order: API service, mapper, retry-handler provider, network
    // state.
    return new ServicesBundle(
        apiServiceProvider.get(), mapperProvider.get(), schedulerProvider.get(), networkStateProvider.get());
  }

  /**
   * Same as calling the constructor; resolves no provider.
   */
  public static ServicesBundleFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<ApiMapper> mapperProvider,
      Provider<RetryHandlerProvider> schedulerProvider,
      Provider<NetworkState> networkStateProvider) {
    return new ServicesBundleFactory(
        apiServiceProvider, mapperProvider, schedulerProvider, networkStateProvider);
  }
}
