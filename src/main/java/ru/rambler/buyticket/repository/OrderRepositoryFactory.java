package ru.rambler.buyticket.repository;

import b.a.b_2;

import javax.a.a_2;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.utils.RequestCreator;

/**
 * Creates a new OrderRepository on every get(). Nothing is kept between calls, so each instance
 * gets whatever the five a_2 fields return at that moment.
 */
public final class OrderRepositoryFactory implements b_2<OrderRepository> {
  private final a_2<TicketDataMapper> storeProvider;

  private final a_2<BuyTicketApiService> apiProvider;

  private final a_2<RequestCreator> mapperProvider;

  private final a_2<NetworkState> networkStateProvider;

  private final a_2<RequestCache> cacheProvider;

  public OrderRepositoryFactory(a_2<TicketDataMapper> storeProvider,
      a_2<BuyTicketApiService> apiProvider, a_2<RequestCreator> mapperProvider,
      a_2<NetworkState> networkStateProvider, a_2<RequestCache> cacheProvider) {
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.mapperProvider = mapperProvider;
    this.networkStateProvider = networkStateProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OrderRepository a() {
    return get();
  }

  public OrderRepository get() {
    return new OrderRepository(
        storeProvider.a(),
        apiProvider.a(),
        mapperProvider.a(),
        networkStateProvider.a(),
        cacheProvider.a());
  }

  /**
   * Static counterpart of the constructor. Arguments go through in OrderRepository's constructor
   * order: store, api, mapper, networkState, cache.
   */
  public static OrderRepositoryFactory create(a_2<TicketDataMapper> storeProvider,
      a_2<BuyTicketApiService> apiProvider, a_2<RequestCreator> mapperProvider,
      a_2<NetworkState> networkStateProvider, a_2<RequestCache> cacheProvider) {
    return new OrderRepositoryFactory(
        storeProvider, apiProvider, mapperProvider, networkStateProvider, cacheProvider);
  }
}
