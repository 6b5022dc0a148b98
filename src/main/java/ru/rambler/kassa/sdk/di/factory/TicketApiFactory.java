/*
 * Dagger factory for the purchase flow's TicketApi. It holds the module and five providers. On
 * each get() it takes a fresh value from every provider and passes them to
 * SdkModule.provideRemoteSource. The result is not kept here, so any sharing of one TicketApi has
 * to come from the providers or from whatever wraps this factory. A null from the module is not
 * passed on: it becomes a NullPointerException carrying the fixed message below.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

/**
 * Builds the purchase flow's ticket source over this SDK's API through provideRemoteSource on
 * every get().
 */
public final class TicketApiFactory implements Factory<TicketApi> {
  private final SdkModule module;
  private final Provider<ApiService> apiServiceProvider;
  private final Provider<RetryHandlerProvider> retryHandlerProvider;
  private final Provider<ApiMapper> apiMapperProvider;
  private final Provider<NetworkState> networkStateProvider;
  private final Provider<TicketCache> ticketCacheProvider;

  public TicketApiFactory(SdkModule module, Provider<ApiService> apiServiceProvider,
      Provider<RetryHandlerProvider> retryHandlerProvider, Provider<ApiMapper> apiMapperProvider,
      Provider<NetworkState> networkStateProvider, Provider<TicketCache> ticketCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.retryHandlerProvider = retryHandlerProvider;
    this.apiMapperProvider = apiMapperProvider;
    this.networkStateProvider = networkStateProvider;
    this.ticketCacheProvider = ticketCacheProvider;
  }

  @Override
  public TicketApi get() {
    // The arguments go in provideRemoteSource's parameter order: service, retry handler, mapper,
    // network state, then cache. Reordering the provider fields without updating this call would
    // hand values to the wrong parameters.
    return Preconditions.checkNotNull(module.provideRemoteSource(apiServiceProvider.get(), retryHandlerProvider.get(),
        apiMapperProvider.get(), networkStateProvider.get(), ticketCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor. No argument is checked for null here, so a missing provider
   * only fails later, inside get().
   */
  public static TicketApiFactory create(SdkModule module, Provider<ApiService> apiServiceProvider,
      Provider<RetryHandlerProvider> retryHandlerProvider, Provider<ApiMapper> apiMapperProvider,
      Provider<NetworkState> networkStateProvider, Provider<TicketCache> ticketCacheProvider) {
    return new TicketApiFactory(module, apiServiceProvider, retryHandlerProvider, apiMapperProvider,
        networkStateProvider, ticketCacheProvider);
  }
}
