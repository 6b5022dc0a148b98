/*
 * Meets Dagger's Factory contract for OrderRepository using five Providers set once at
 * construction. The shared RequestCache matters for payments: pay finds a running payment only if
 * repositories receive the same cache object, and that depends on how its Provider is scoped.
 */
package ru.rambler.buyticket.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.utils.RequestCreator;

/**
 * Creates a new OrderRepository on every get(). Nothing is kept between calls, so each instance
 * gets whatever the five Provider fields return at that moment.
 */
public final class OrderRepositoryFactory implements Factory<OrderRepository> {
  private final Provider<TicketDataMapper> storeProvider;

  private final Provider<BuyTicketApiService> apiProvider;

  private final Provider<RequestCreator> mapperProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Each repository stores and looks up its running payment Observable in the RequestCache it
   * receives here.
   */
  private final Provider<RequestCache> cacheProvider;

  public OrderRepositoryFactory(Provider<TicketDataMapper> storeProvider,
      Provider<BuyTicketApiService> apiProvider, Provider<RequestCreator> mapperProvider,
      Provider<NetworkState> networkStateProvider, Provider<RequestCache> cacheProvider) {
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.networkStateProvider = networkStateProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * The Providers are read in the order store, api, mapper, networkState, cache, which matches
   * OrderRepository's constructor.
   */
  public OrderRepository get() {
    return new OrderRepository(
        storeProvider.get(),
        apiProvider.get(),
        mapperProvider.get(),
        networkStateProvider.get(),
        cacheProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order. No Provider is checked, so
   * a null one fails only with a NullPointerException inside get().
   */
  public static OrderRepositoryFactory create(Provider<TicketDataMapper> storeProvider,
      Provider<BuyTicketApiService> apiProvider, Provider<RequestCreator> mapperProvider,
      Provider<NetworkState> networkStateProvider, Provider<RequestCache> cacheProvider) {
    return new OrderRepositoryFactory(
        storeProvider, apiProvider, mapperProvider, networkStateProvider, cacheProvider);
  }
}
