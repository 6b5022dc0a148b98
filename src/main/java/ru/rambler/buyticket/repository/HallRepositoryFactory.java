/*
 * Meets Dagger's Factory contract for HallRepository using four Providers stored at construction.
 * Whether context, store, api and networkState are shared between repositories depends on how
 * those Providers are scoped.
 */
package ru.rambler.buyticket.repository;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.api.service.BuyTicketApiService;
import ru.rambler.buyticket.data.mapper.TicketDataMapper;

/**
 * Each get() builds a fresh HallRepository, calling get() on the four Provider fields anew. Nothing is
 * held between calls.
 */
public final class HallRepositoryFactory implements Factory<HallRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<TicketDataMapper> storeProvider;

  private final Provider<BuyTicketApiService> apiProvider;

  private final Provider<NetworkState> networkStateProvider;

  public HallRepositoryFactory(Provider<Context> contextProvider, Provider<TicketDataMapper> storeProvider,
      Provider<BuyTicketApiService> apiProvider, Provider<NetworkState> networkStateProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.apiProvider = apiProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * The Providers are read in the order context, store, api, networkState, which matches
   * HallRepository's constructor.
   */
  public HallRepository get() {
    return new HallRepository(
        contextProvider.get(),
        storeProvider.get(),
        apiProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Static counterpart of the constructor that checks no argument, so a null Provider shows up
   * only as a NullPointerException in get().
   */
  public static HallRepositoryFactory create(Provider<Context> contextProvider, Provider<TicketDataMapper> storeProvider,
      Provider<BuyTicketApiService> apiProvider, Provider<NetworkState> networkStateProvider) {
    return new HallRepositoryFactory(contextProvider, storeProvider, apiProvider, networkStateProvider);
  }
}
