/*
 * Dagger factory for TicketOrderCoordinator that holds one provider per constructor argument and
 * builds a new coordinator on every get call. The three converter providers, the
 * CredentialsProvider provider and the DataStore provider are only stored at construction. They
 * are resolved in createTicketOrderCoordinator, in the constructor's parameter order.
 */
package ru.rambler.kassa.sdk.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rambler.buyticket.data.DataStore;
import ru.rambler.kassa.sdk.order.mapper.EventConverter;
import ru.rambler.kassa.sdk.order.mapper.OrderInfoConverter;
import ru.rambler.kassa.sdk.order.mapper.PlaceConverter;

public final class TicketOrderCoordinatorFactory implements Factory<TicketOrderCoordinator> {
  private final Provider<PlaceConverter> placeConverterProvider;

  private final Provider<EventConverter> eventConverterProvider;

  private final Provider<OrderInfoConverter> orderInfoConverterProvider;

  private final Provider<CredentialsProvider> credentialsProviderProvider;

  private final Provider<DataStore> preferencesProvider;

  public TicketOrderCoordinatorFactory(Provider<PlaceConverter> placeConverterProvider,
      Provider<EventConverter> eventConverterProvider,
      Provider<OrderInfoConverter> orderInfoConverterProvider,
      Provider<CredentialsProvider> credentialsProviderProvider,
      Provider<DataStore> preferencesProvider) {
    this.placeConverterProvider = placeConverterProvider;
    this.eventConverterProvider = eventConverterProvider;
    this.orderInfoConverterProvider = orderInfoConverterProvider;
    this.credentialsProviderProvider = credentialsProviderProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TicketOrderCoordinator get() {
    return createTicketOrderCoordinator();
  }

  public TicketOrderCoordinator createTicketOrderCoordinator() {
    // Argument order must match the TicketOrderCoordinator constructor: place, event, order info,
    // credentials, then the DataStore that holds the promo code. Each call fetches fresh values,
    // so whether instances are shared depends on the providers' scopes.
    return new TicketOrderCoordinator(placeConverterProvider.get(), eventConverterProvider.get(), orderInfoConverterProvider.get(), credentialsProviderProvider.get(), preferencesProvider.get());
  }

  /**
   * Equivalent to the constructor; each call returns a new factory.
   */
  public static TicketOrderCoordinatorFactory create(
      Provider<PlaceConverter> placeConverterProvider,
      Provider<EventConverter> eventConverterProvider,
      Provider<OrderInfoConverter> orderInfoConverterProvider,
      Provider<CredentialsProvider> credentialsProviderProvider,
      Provider<DataStore> preferencesProvider) {
    return new TicketOrderCoordinatorFactory(placeConverterProvider, eventConverterProvider, orderInfoConverterProvider, credentialsProviderProvider, preferencesProvider);
  }
}
