package ru.rambler.buyticket.repository;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;

/**
 * Each get() builds a fresh HallRepository, calling a() on the four a_2 fields anew. Nothing is
 * held between calls.
 */
public final class HallRepositoryFactory implements b_2<HallRepository> {
  private final a_2<Context> contextProvider;

  private final a_2<TicketDataMapper> storeProvider;

  private final a_2<BuyTicketApiService> apiProvider;

  private final a_2<NetworkState> networkStateProvider;

  public HallRepositoryFactory(a_2<Context> contextProvider, a_2<TicketDataMapper> storeProvider,
      a_2<BuyTicketApiService> apiProvider, a_2<NetworkState> networkStateProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.networkStateProvider = networkStateProvider;
  }

  @Override
  public HallRepository a() {
    return get();
  }

  public HallRepository get() {
    return new HallRepository(
        contextProvider.a(),
        storeProvider.a(),
        apiProvider.a(),
        networkStateProvider.a());
  }

  /**
   * Arguments go through in the order HallRepository's constructor expects, with context first.
   */
  public static HallRepositoryFactory create(a_2<Context> contextProvider, a_2<TicketDataMapper> storeProvider,
      a_2<BuyTicketApiService> apiProvider, a_2<NetworkState> networkStateProvider) {
    return new HallRepositoryFactory(contextProvider, storeProvider, apiProvider, networkStateProvider);
  }
}
