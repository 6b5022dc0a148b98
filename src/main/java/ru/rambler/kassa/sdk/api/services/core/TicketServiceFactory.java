package ru.rambler.kassa.sdk.api.services.core;

import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.EventDao2;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

/**
 * Builds TicketService instances from eight providers, one per constructor argument.
 */
public final class TicketServiceFactory implements b.a.b_2<TicketService> {
  private final javax.a.a_2<EventDao2> eventDaoProvider;

  private final javax.a.a_2<EventDao> passengerDaoProvider;

  private final javax.a.a_2<TicketDao2> ticketDaoProvider;

  private final javax.a.a_2<ApiService> apiServiceProvider;

  private final javax.a.a_2<ApiMapper> domainConverterProvider;

  private final javax.a.a_2<RetryHandlerProvider> schedulerProvider;

  private final javax.a.a_2<DatabaseHelper> databaseHelperProvider;

  private final javax.a.a_2<NetworkState> networkStateProvider;

  public TicketServiceFactory(
      javax.a.a_2<EventDao2> eventDaoProvider,
      javax.a.a_2<EventDao> passengerDaoProvider,
      javax.a.a_2<TicketDao2> ticketDaoProvider,
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<DatabaseHelper> databaseHelperProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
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
   * Delegates to get(), so both entry points build a fresh instance the same way.
   */
  @Override
  public TicketService a() {
    return get();
  }

  /**
   * Each call asks all eight providers again and returns a new service. The factory holds no
   * instance, so whether the DAOs or the database helper are shared depends on the providers.
   */
  public TicketService get() {
    // The order must match the TicketService constructor: EventDao2 first, then EventDao, then
    // TicketDao2. All types differ, so a wrong order fails to compile.
    return new TicketService(
        eventDaoProvider.a(),
        passengerDaoProvider.a(),
        ticketDaoProvider.a(),
        apiServiceProvider.a(),
        domainConverterProvider.a(),
        schedulerProvider.a(),
        databaseHelperProvider.a(),
        networkStateProvider.a());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static TicketServiceFactory create(
      javax.a.a_2<EventDao2> eventDaoProvider,
      javax.a.a_2<EventDao> passengerDaoProvider,
      javax.a.a_2<TicketDao2> ticketDaoProvider,
      javax.a.a_2<ApiService> apiServiceProvider,
      javax.a.a_2<ApiMapper> domainConverterProvider,
      javax.a.a_2<RetryHandlerProvider> schedulerProvider,
      javax.a.a_2<DatabaseHelper> databaseHelperProvider,
      javax.a.a_2<NetworkState> networkStateProvider) {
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
