package ru.rambler.buyticket.cache.tickets;

import java.util.List;

import ru.rambler.buyticket.data.request.BonusTicketRequest;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.buyticket.data.vo.Performance;

public interface TicketApi {

    f.d_2<List<Performance>> fetchAllTickets();

    f.d_2<Performance> fetchTicketById(String slug);

    f.d_2<List<Performance>> searchTickets(BonusTicketRequest request);

    f.d_2<String> getTicketUrl(Performance ticket);

    /**
     * Keyed by ticket slug. checkTicketStatus consults the local store only for accepted
     * agreements.
     */
    f.d_2<Agreement> fetchTicketInfo(String ticketSlug);

}
