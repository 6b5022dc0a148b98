/*
 * Dagger factory that builds CheckoutService instances from seven javax.inject.Provider objects,
 * one per constructor argument. The providers are only stored at construction, and none is asked
 * for a value until get() runs. Each get() call pulls one value from every provider and passes
 * them, in constructor order, to a new CheckoutService. create() is a static shortcut for the
 * constructor.
 */
package ru.rambler.kassa.sdk.api.services.core;

import android.content.Context;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.ui.Placeholder;

public final class CheckoutServiceFactory implements dagger.internal.Factory<CheckoutService> {
  /**
   * Every provider field is read only inside get(), so what a provider returns is decided at that
   * moment, not when the factory is built.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<ApiMapper> domainConverterProvider;

  private final javax.inject.Provider<RetryHandlerProvider> schedulerProvider;

  private final javax.inject.Provider<Placeholder> settingsStorageProvider;

  private final javax.inject.Provider<CityDetector> locationProvider;

  private final javax.inject.Provider<NetworkState> networkStateProvider;

  public CheckoutServiceFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<Placeholder> settingsStorageProvider,
      javax.inject.Provider<CityDetector> locationProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.domainConverterProvider = domainConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Returns a new CheckoutService on every call. Whether those instances share arguments depends
   * only on what each provider hands back, since the factory caches nothing itself.
   */
  public CheckoutService get() {
    return new CheckoutService(
        contextProvider.get(),
        apiServiceProvider.get(),
        domainConverterProvider.get(),
        schedulerProvider.get(),
        settingsStorageProvider.get(),
        locationProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Static equivalent of the constructor that adds no checks. Its parameter order must match the
   * constructor's, field for field.
   */
  public static CheckoutServiceFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<Placeholder> settingsStorageProvider,
      javax.inject.Provider<CityDetector> locationProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    return new CheckoutServiceFactory(
        contextProvider,
        apiServiceProvider,
        domainConverterProvider,
        schedulerProvider,
        settingsStorageProvider,
        locationProvider,
        networkStateProvider);
  }
}
