package ru.rambler.buyticket.repository;

import b.a.b_2;

import javax.a.a_2;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;

/**
 * Builds a new FanRepository per get(), taking api, store and networkState from their a_2 fields
 * each time. Here api comes before store, unlike in OrderRepositoryFactory.
 */
public final class FanRepositoryFactory implements b_2<FanRepository> {
  private final a_2<BuyTicketApiService> apiProvider;

  private final a_2<TicketDataMapper> storeProvider;

  private final a_2<NetworkState> networkStateProvider;

  public FanRepositoryFactory(a_2<BuyTicketApiService> apiProvider,
      a_2<TicketDataMapper> storeProvider, a_2<NetworkState> networkStateProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public FanRepository a() {
    return get();
  }

  public FanRepository get() {
    return new FanRepository(
        apiProvider.a(),
        storeProvider.a(),
        networkStateProvider.a());
  }

  public static FanRepositoryFactory create(a_2<BuyTicketApiService> apiProvider,
      a_2<TicketDataMapper> storeProvider, a_2<NetworkState> networkStateProvider) {
    return new FanRepositoryFactory(apiProvider, storeProvider, networkStateProvider);
  }
}
