/*
 * Supplies the AppComponents bundle that PaymentModule.createPaymentSettings builds from seven
 * collaborators: an OkHttpClient, a SessionController, a RetryHandlerProvider, a TicketStore, a
 * TicketApi, a NetworkState and a TicketCache. Each get() resolves every provider again and passes
 * the values by position to the static providePaymentSettings. If createPaymentSettings returns
 * null, providePaymentSettings throws a NullPointerException. PaymentProcessorFactory takes a
 * bundle of this type as the input to createPaymentProcessor.
 */
package ru.rambler.kassa.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.cache.tickets.TicketStore;
import ru.rambler.buyticket.config.AppComponents;
import ru.rambler.kassa.sdk.ui.SessionController;

public final class PaymentSettingsFactory implements Factory<AppComponents> {
  private final PaymentModule module;

  /**
   * Yields the OkHttpClient, installed through setHttpClient.
   */
  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  /**
   * Yields the SessionController, installed through setSessionController.
   */
  private final Provider<SessionController> settingsProvider;

  /**
   * Yields the RetryHandlerProvider, installed through setApiClient.
   */
  private final Provider<RetryHandlerProvider> apiClientProvider;

  /**
   * Yields the TicketStore, the type TicketRepositoryFactory produces; it is installed through
   * setTicketStore.
   */
  private final Provider<TicketStore> ticketRepositoryProvider;

  /**
   * Yields the TicketApi, the type EventRepositoryFactory produces; it is installed through
   * setTicketApi.
   */
  private final Provider<TicketApi> eventRepositoryProvider;

  private final Provider<NetworkState> networkStateProvider;

  /**
   * Yields the TicketCache, installed through setLocalCache.
   */
  private final Provider<TicketCache> placeRepositoryProvider;

  public PaymentSettingsFactory(PaymentModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider,
      Provider<SessionController> settingsProvider,
      Provider<RetryHandlerProvider> apiClientProvider,
      Provider<TicketStore> ticketRepositoryProvider,
      Provider<TicketApi> eventRepositoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<TicketCache> placeRepositoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.settingsProvider = settingsProvider;
    this.apiClientProvider = apiClientProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.networkStateProvider = networkStateProvider;
    this.placeRepositoryProvider = placeRepositoryProvider;
  }

  @Override
  public AppComponents get() {
    // Every get() calls all seven providers, so with unscoped bindings each call can rebuild the
    // whole set, including the ticket store and the remote source. The argument order follows the
    // parameters of createPaymentSettings.
    return providePaymentSettings(module, okHttpClientProvider.get(), settingsProvider.get(), apiClientProvider.get(), ticketRepositoryProvider.get(), eventRepositoryProvider.get(), networkStateProvider.get(), placeRepositoryProvider.get());
  }

  public static PaymentSettingsFactory create(PaymentModule module,
      Provider<okhttp3.OkHttpClient> okHttpClientProvider, Provider<SessionController> settingsProvider,
      Provider<RetryHandlerProvider> apiClientProvider,
      Provider<TicketStore> ticketRepositoryProvider,
      Provider<TicketApi> eventRepositoryProvider,
      Provider<NetworkState> networkStateProvider,
      Provider<TicketCache> placeRepositoryProvider) {
    return new PaymentSettingsFactory(module, okHttpClientProvider, settingsProvider, apiClientProvider, ticketRepositoryProvider, eventRepositoryProvider, networkStateProvider, placeRepositoryProvider);
  }

  public static AppComponents providePaymentSettings(PaymentModule instance,
      okhttp3.OkHttpClient okHttpClient, SessionController controller, RetryHandlerProvider apiClient,
      TicketStore ticketRepository, TicketApi eventRepository, NetworkState networkState,
      TicketCache placeRepository) {
    return Preconditions.checkNotNull(instance.createPaymentSettings(okHttpClient, controller, apiClient, ticketRepository, eventRepository, networkState, placeRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
