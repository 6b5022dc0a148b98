/*
 * Dagger factory for TicketService. It stores eight providers, one per constructor argument, and
 * each get() call draws one value from every provider to build a new service. create() is a static
 * equivalent of the constructor, and the factory itself caches nothing.
 */
package ru.rambler.kassa.sdk.api.services.core;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

public final class TicketServiceFactory implements dagger.internal.Factory<TicketService> {
  /**
   * Field names follow the service's own: eventDaoProvider supplies the PlaceDao and
   * passengerDaoProvider supplies the EventDao. When editing, keep the pairing by type, not by
   * name.
   */
  private final javax.inject.Provider<PlaceDao> eventDaoProvider;

  private final javax.inject.Provider<EventDao> passengerDaoProvider;

  private final javax.inject.Provider<TicketDao2> ticketDaoProvider;

  private final javax.inject.Provider<ApiService> apiServiceProvider;

  private final javax.inject.Provider<ApiMapper> domainConverterProvider;

  private final javax.inject.Provider<RetryHandlerProvider> schedulerProvider;

  /**
   * Supplies the helper TicketService uses to clear the ticket table before a full save.
   */
  private final javax.inject.Provider<DatabaseHelper> databaseHelperProvider;

  private final javax.inject.Provider<NetworkState> networkStateProvider;

  /**
   * Stores the providers only; none of them is called until get() runs.
   */
  public TicketServiceFactory(
      javax.inject.Provider<PlaceDao> eventDaoProvider,
      javax.inject.Provider<EventDao> passengerDaoProvider,
      javax.inject.Provider<TicketDao2> ticketDaoProvider,
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    this.eventDaoProvider = eventDaoProvider;
    this.passengerDaoProvider = passengerDaoProvider;
    this.ticketDaoProvider = ticketDaoProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.domainConverterProvider = domainConverterProvider;
    this.schedulerProvider = schedulerProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.networkStateProvider = networkStateProvider;
  }

  /**
   * Provider values are fetched once per call, in argument order from left to right. A provider
   * that returns a new object each time gives each service its own DAOs and helper.
   */
  public TicketService get() {
    // The order must match the TicketService constructor: PlaceDao first, then EventDao, then
    // TicketDao2. All types differ, so a wrong order fails to compile.
    return new TicketService(
        eventDaoProvider.get(),
        passengerDaoProvider.get(),
        ticketDaoProvider.get(),
        apiServiceProvider.get(),
        domainConverterProvider.get(),
        schedulerProvider.get(),
        databaseHelperProvider.get(),
        networkStateProvider.get());
  }

  /**
   * Uses the same parameter order as the constructor, including the PlaceDao-before-EventDao
   * pairing. No argument is checked here.
   */
  public static TicketServiceFactory create(
      javax.inject.Provider<PlaceDao> eventDaoProvider,
      javax.inject.Provider<EventDao> passengerDaoProvider,
      javax.inject.Provider<TicketDao2> ticketDaoProvider,
      javax.inject.Provider<ApiService> apiServiceProvider,
      javax.inject.Provider<ApiMapper> domainConverterProvider,
      javax.inject.Provider<RetryHandlerProvider> schedulerProvider,
      javax.inject.Provider<DatabaseHelper> databaseHelperProvider,
      javax.inject.Provider<NetworkState> networkStateProvider) {
    // The arguments are forwarded unchanged, so a null provider only surfaces when get() calls it.
    return new TicketServiceFactory(
        eventDaoProvider,
        passengerDaoProvider,
        ticketDaoProvider,
        apiServiceProvider,
        domainConverterProvider,
        schedulerProvider,
        databaseHelperProvider,
        networkStateProvider);
  }
}
