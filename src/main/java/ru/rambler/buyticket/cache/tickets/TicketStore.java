/*
 * Declares local storage of Performance items: read all, read one by slug, save one, and report
 * pending changes.
 */
package ru.rambler.buyticket.cache.tickets;

import java.util.List;

import ru.rambler.buyticket.data.vo.Performance;

public interface TicketStore {

    rx.Observable<List<Performance>> getAllTickets();

    rx.Observable<Performance> getTicketById(String slug);

    rx.Observable<Performance> saveTicket(Performance data);

    rx.Observable<Boolean> hasChanges(Performance data);

}
