/*
 * Fetches tickets from the remote ApiService for the TicketApi interface, mapping each DTO item to
 * a Performance with the ApiMapper. Every request passes through ApiErrorTransformer with the
 * network state; the ticket fetches and fetchTicketInfo also retry through a handler from the
 * RetryHandlerProvider. Each fetched ticket is then run through the TicketCache's loadTicket,
 * whose loaded string is not applied, so the emitted Performance is the mapped object itself.
 */
package ru.rambler.kassa.sdk.storage;

import java.util.List;

import rx.Observable;
import ru.rambler.buyticket.api.ApiErrorTransformer;
import ru.rambler.buyticket.api.RetryHandlerProvider;
import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.cache.tickets.TicketApi;
import ru.rambler.buyticket.cache.tickets.TicketCache;
import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.kassa.sdk.api.services.ApiService;
import ru.rambler.kassa.sdk.domain.dto.TicketsDto;
import ru.rambler.kassa.sdk.domain.mapper.ApiMapper;

public class NetworkTicketRepository implements TicketApi {
    private final ApiService api;
    private final RetryHandlerProvider requestScheduler;
    private final ApiMapper converter;
    private final NetworkState networkState;
    private final TicketCache paymentLinks;

    public NetworkTicketRepository(ApiService apiService,
                                   RetryHandlerProvider requestScheduler,
                                   ApiMapper converter,
                                   NetworkState networkState,
                                   TicketCache paymentLinks) {
        this.api = apiService;
        this.requestScheduler = requestScheduler;
        this.converter = converter;
        this.networkState = networkState;
        this.paymentLinks = paymentLinks;
    }

    @Override
    public Observable<List<Performance>> fetchAllTickets() {
        // A null id asks the API for all tickets; the emitted tickets are gathered into one list.
        return fetchTickets((String) null).toList();
    }

    @Override
    public Observable<Performance> fetchTicketById(String ticketId) {
        return fetchTickets(ticketId);
    }

    @Override
    public Observable<Agreement> fetchTicketInfo(final String id) {
        // Calls the API's removeTicket endpoint with the id and maps its response to an Agreement.
        return api.removeTicket(id)
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(requestScheduler.createRetryHandler())
                .map(converter::toAgreement);
    }

    @Override
    public Observable<String> getTicketUrl(final Performance sale) {
        // Passes true as the second loadTicket argument, while the per-ticket loads in this class
        // pass false.
        return paymentLinks.loadTicket(sale, true);
    }

    private Observable<Performance> fetchTickets(String id) {
        // flatMap subscribes to every per-ticket load at once, so tickets may arrive in the order
        // their loads finish, not in API order.
        return api.getTickets(id)
                .compose(new ApiErrorTransformer<>(networkState))
                .retryWhen(requestScheduler.createRetryHandler())
                .flatMapIterable(TicketsDto::getItems)
                .map(converter::fromDto)
                .flatMap(this::refreshTicket);
    }

    // falls back to the ticket itself when loading fails
    private Observable refreshTicket(Performance ticket) {
        return paymentLinks.loadTicket(ticket, false)
                .map(s -> ticketWithKey(ticket, s))
                .onErrorResumeNext(Observable.just(ticket));
    }

    @Override
    public Observable<List<Performance>> searchTickets(final BonusTicketRequest request) {
        // Unlike fetchTickets there is no retry and no fallback: if loadTicket fails for any
        // ticket, the stream ends with an error and no list is emitted.
        return api.addBonusTicket(request)
                .compose(new ApiErrorTransformer<>(networkState))
                .flatMapIterable(TicketsDto::getItems)
                .map(converter::fromDto)
                .flatMap(this::attachPaymentLink)
                .toList();
    }

    private Observable attachPaymentLink(Performance ticket) {
        return paymentLinks.loadTicket(ticket, false)
                .map(s -> ticketWithToken(ticket, s));
    }

    /**
     * Returns the ticket unchanged and ignores the token, so the map step only waits for the load
     * to emit.
     */
    private static Performance ticketWithToken(Performance ticket, String token) {
        return ticket;
    }

    private static Performance ticketWithKey(Performance ticket, String key) {
        return ticket;
    }
}
