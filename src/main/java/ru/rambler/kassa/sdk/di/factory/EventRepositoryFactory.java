/*
 * Supplies the TicketApi binding by calling SdkModule.provideRemoteSource with five dependencies:
 * an ApiService, a RetryHandlerProvider, an ApiMapper, a NetworkState and a TicketCache. Each
 * get() resolves all five providers and passes the values by position to the static
 * provideEventRepository. If provideRemoteSource returns null, provideEventRepository throws a
 * NullPointerException with a fixed message. PaymentSettingsFactory takes a value of the same
 * TicketApi type through its eventRepositoryProvider.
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

public final class EventRepositoryFactory implements Factory<TicketApi> {
  private final SdkModule module;

  private final Provider<ApiService> apiServiceProvider;

  /**
   * Yields the RetryHandlerProvider that provideRemoteSource receives as its second argument.
   */
  private final Provider<RetryHandlerProvider> apiClientProvider;

  /**
   * Yields the ApiMapper that provideRemoteSource receives as its third argument.
   */
  private final Provider<ApiMapper> domainProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Yields a TicketCache, the same type that PlaceRepositoryFactory produces; it is passed as the
   * last argument.
   */
  private final Provider<TicketCache> placeRepositoryProvider;

  public EventRepositoryFactory(SdkModule module, Provider<ApiService> apiServiceProvider,
      Provider<RetryHandlerProvider> apiClientProvider, Provider<ApiMapper> domainProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<TicketCache> placeRepositoryProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.apiClientProvider = apiClientProvider;
    this.domainProvider = domainProvider;
    this.networkStateProvider = networkStateProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public TicketApi get() {
    // All five providers are called again on every get(), so any unscoped dependency is rebuilt
    // for each TicketApi.
    return provideEventRepository(module, apiServiceProvider.get(), apiClientProvider.get(), domainProvider.get(), networkStateProvider.get(), placeRepositoryProvider.get());
  }

  public static EventRepositoryFactory create(SdkModule module,
      Provider<ApiService> apiServiceProvider, Provider<RetryHandlerProvider> apiClientProvider,
      Provider<ApiMapper> domainProvider, Provider<NetworkState> networkStateProvider,
      Provider<TicketCache> placeRepositoryProvider) {
    return new EventRepositoryFactory(module, apiServiceProvider, apiClientProvider, domainProvider, networkStateProvider, placeRepositoryProvider);
  }

  public static TicketApi provideEventRepository(SdkModule instance,
      ApiService apiService, RetryHandlerProvider apiClient, ApiMapper domain,
      NetworkState networkState, TicketCache placeRepository) {
    return Preconditions.checkNotNull(instance.provideRemoteSource(apiService, apiClient, domain, networkState, placeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
