/*
 * Fetches tickets from the API and keeps a local copy in an ORMLite ticket table. The fetch calls
 * convert errors, retry, map the result to domain tickets and store them. fetchAllTickets then
 * replaces its network result with a fresh read of the whole table. The delete, refund and
 * activate calls only map API replies and touch no stored data.
 */
package ru.rambler.kassa.sdk.api.services.core;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.database.DatabaseHelper;
import ru.rambler.kassa.sdk.database.dao.EventDao;
import ru.rambler.kassa.sdk.database.dao.PlaceDao;
import ru.rambler.kassa.sdk.database.dao.TicketDao2;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;
import ru.rambler.kassa.sdk.domain.dto.TicketsDto;
import ru.rambler.kassa.sdk.domain.vo.Address2;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.domain.vo.TicketBatch;

public class TicketService {

    private final PlaceDao eventDao;
    private final EventDao passengerDao;
    private final TicketDao2 ticketDao;
    private final ApiService apiService;
    private final ApiMapper domainConverter;
    private final RetryHandlerProvider schedulerProvider;
    private final DatabaseHelper databaseHelper;
    private final NetworkState networkStateMonitor;

    public TicketService(PlaceDao eventDao,
                         EventDao passengerDao,
                         TicketDao2 ticketDao,
                         ApiService apiService,
                         ApiMapper domainConverter,
                         RetryHandlerProvider schedulerProvider,
                         DatabaseHelper databaseHelper,
                         NetworkState networkStateMonitor) {
        this.eventDao = eventDao;
        this.passengerDao = passengerDao;
        this.ticketDao = ticketDao;
        this.apiService = apiService;
        this.domainConverter = domainConverter;
        this.schedulerProvider = schedulerProvider;
        this.databaseHelper = databaseHelper;
        this.networkStateMonitor = networkStateMonitor;
    }

    public rx.Observable<Ticket> fetchTicket(String ticketUuid) {
        // Errors are converted before retryWhen, so the retry handler decides on converted errors.
        // Mapping and saving run only on a successful response.
        return apiService.getTickets(ticketUuid)
                .compose(new ApiErrorTransformer<>(this.networkStateMonitor))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(this::firstTicket)
                .doOnNext(this::saveTicket);
    }

    /**
     * Keeps only the first mapped ticket. If the response maps to an empty list, get(0) throws and
     * map passes the exception on as an error.
     */
    private Ticket firstTicket(TicketsDto api) {
        return domainConverter.toTickets(api.getItems()).get(0);
    }

    public rx.Observable<TicketBatch> fetchAllTickets() {
        // A null uuid requests every ticket. Callers never see the network batch: after the table
        // is rewritten, flatMap switches to a cache read with valid false, which returns stored
        // tickets newest first.
        return apiService.getTickets(null)
                .compose(new ApiErrorTransformer<>(this.networkStateMonitor))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(this::toTicketList)
                .doOnNext(this::saveTicketList)
                .flatMap(this::reloadFromCache);
    }

    private TicketBatch toTicketList(TicketsDto api) {
        return new TicketBatch.Builder()
                .withTickets(domainConverter.toTickets(api.getItems()))
                .withValid(false)
                .build();
    }

    private void saveTicketList(TicketBatch batch) {
        saveTickets(batch.getTickets());
    }

    /**
     * The argument is ignored; its arrival only signals that saving has finished.
     */
    private rx.Observable reloadFromCache(TicketBatch notused) {
        return loadCachedTickets(false);
    }

    public rx.Observable<Agreement> deleteTicket(String ticketUuid) {
        return apiService.removeTicket(ticketUuid)
                .compose(new ApiErrorTransformer<>(this.networkStateMonitor))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(domainConverter::toAgreement);
    }

    public rx.Observable<Agreement> refundTicket(String ticketUuid){
        return apiService.refundTicket(ticketUuid)
                .compose(new ApiErrorTransformer<>(this.networkStateMonitor))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(domainConverter::toAgreement);
    }

    public rx.Observable<Address2> activateTicket(String ticketUuid){
        return apiService.activateTicket(ticketUuid)
                .compose(new ApiErrorTransformer<>(this.networkStateMonitor))
                .retryWhen(this.schedulerProvider.createRetryHandler())
                .map(domainConverter::toAddress);
    }


    /**
     * Each subscription runs a new query on the subscribing thread, and valid is copied into the
     * batch unchanged.
     */
    public rx.Observable<TicketBatch> loadCachedTickets(final boolean valid) {
        return rx.Observable.create((rx.Observable.OnSubscribe<TicketBatch>) sub -> queryCachedTickets(valid, sub));
    }

    private void queryCachedTickets(final boolean valid, rx.Subscriber sub) {
        try {
            QueryBuilder<Ticket, String> queryBuilder = ticketDao.queryBuilder();
            // Sorts by the timestamp column in descending order, so the newest ticket comes first.
            queryBuilder.orderBy("timestamp", false);
            final List<Ticket> tickets = ticketDao.query(queryBuilder.prepare());
            if (tickets != null && !tickets.isEmpty()) {
                for (Ticket ticket : tickets) {
                    // Related rows are loaded in place before parsing: the EventDao field
                    // passengerDao refreshes the event, and the PlaceDao field eventDao refreshes
                    // the place.
                    passengerDao.refresh(ticket.getEvent());
                    eventDao.refresh(ticket.getPlace());
                    ticket.parseJsonFields();
                }
            }
            // An empty table still yields one batch, holding the list exactly as the query
            // returned it.
            sub.onNext(new TicketBatch.Builder()
                    .withTickets(tickets)
                    .withValid(valid)
                    .build());
        } catch (Exception e) {
            // Any failure is printed and passed on as an error. No batch is emitted and completion
            // does not follow.
            e.printStackTrace();
            sub.onError(e);
            return;
        }
        sub.onCompleted();
    }
    /**
     * Failures are printed and swallowed, so fetchTicket still emits the ticket even when it was
     * not stored.
     */
    private void saveTicket(final Ticket ticket) {
        try {
            ticketDao.save(ticket);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void saveTickets(final List<Ticket> tickets) {
        // The table is cleared first, so an empty or null list leaves no tickets stored.
        databaseHelper.clearTickets();
        if (tickets != null && !tickets.isEmpty()) {
            try {
                for (Ticket ticket : tickets) {
                    ticketDao.save(ticket);
                }
            } catch (SQLException e) {
                e.printStackTrace();
                // The loop stops at the first failing save and rethrows it unchecked. Because this
                // runs inside doOnNext, that ends fetchAllTickets with an error.
                throw new RuntimeException(e);
            }
        }
    }

}
