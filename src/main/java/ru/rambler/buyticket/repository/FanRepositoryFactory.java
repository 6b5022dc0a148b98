/*
 * Meets Dagger's Factory contract for FanRepository. The three Providers are stored at
 * construction and read again on every get(), so whether api, store and networkState are shared
 * between repositories depends on how those Providers are scoped.
 */
package ru.rambler.buyticket.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;

/**
 * Builds a new FanRepository per get(), taking api, store and networkState from their Provider fields
 * each time. Here api comes before store, unlike in OrderRepositoryFactory.
 */
public final class FanRepositoryFactory implements Factory<FanRepository> {
  private final Provider<BuyTicketApiService> apiProvider;

  private final Provider<TicketDataMapper> storeProvider;

  private final Provider<NetworkState> networkStateProvider;

  public FanRepositoryFactory(Provider<BuyTicketApiService> apiProvider,
      Provider<TicketDataMapper> storeProvider, Provider<NetworkState> networkStateProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * The arguments follow FanRepository's constructor order: api, store, networkState.
   */
  public FanRepository get() {
    return new FanRepository(
        apiProvider.get(),
        storeProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Static counterpart of the constructor that does no checks, so a null Provider surfaces only as
   * a NullPointerException when get() runs.
   */
  public static FanRepositoryFactory create(Provider<BuyTicketApiService> apiProvider,
      Provider<TicketDataMapper> storeProvider, Provider<NetworkState> networkStateProvider) {
    return new FanRepositoryFactory(apiProvider, storeProvider, networkStateProvider);
  }
}
