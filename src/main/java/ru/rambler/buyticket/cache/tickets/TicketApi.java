/*
 * Declares the remote ticket service calls as RxJava 1 observables: list all performances, fetch
 * one by slug, search with a request, resolve a ticket's URL, and fetch the Agreement for a slug.
 */
package ru.rambler.buyticket.cache.tickets;

import java.util.List;

import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;

public interface TicketApi {

    rx.Observable<List<Performance>> fetchAllTickets();

    rx.Observable<Performance> fetchTicketById(String slug);

    rx.Observable<List<Performance>> searchTickets(BonusTicketRequest request);

    rx.Observable<String> getTicketUrl(Performance ticket);

    rx.Observable<Agreement> fetchTicketInfo(String ticketSlug);

}
