package ru.rambler.kassa.sdk.api.services.core;

import android.content.Context;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.geo.city.CityDetector;
import ru.rambler.kassa.sdk.ui.Placeholder;

/**
 * Builds CheckoutService instances from seven providers, one per constructor argument.
 */
public final class CheckoutServiceFactory implements b.a.b_2<CheckoutService> {
  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<ApiService> apiServiceProvider;

  private final javax.a.a_2<ApiMapper> domainConverterProvider;

  private final javax.a.a_2<RetryHandlerProvider> schedulerProvider;

  private final javax.a.a_2<Placeholder> settingsStorageProvider;

  private final javax.a.a_2<CityDetector> locationProvider;

  private final javax.a.a_2<NetworkState> networkStateProvider;

  public CheckoutServiceFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<Placeholder> settingsStorageProvider,
      javax.a.a_2<CityDetector> locationProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
    this.contextProvider = contextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.domainConverterProvider = domainConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.settingsStorageProvider = settingsStorageProvider;
    this.locationProvider = locationProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Delegates to get(), so both entry points build a fresh instance the same way.
   */
  @Override
  public CheckoutService a() {
    return get();
  }

  /**
   * Each call queries all seven providers again and returns a new service. The factory keeps no
   * instance, so whether the context or API are shared is up to the providers.
   */
  public CheckoutService get() {
    // Arguments follow the constructor order exactly. The types all differ, so reordering them
    // breaks compilation instead of silently swapping dependencies.
    return new CheckoutService(
        contextProvider.a(),
        apiServiceProvider.a(),
        domainConverterProvider.a(),
        schedulerProvider.a(),
        settingsStorageProvider.a(),
        locationProvider.a(),
        networkStateProvider.a());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static CheckoutServiceFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<Placeholder> settingsStorageProvider,
      javax.a.a_2<CityDetector> locationProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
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
