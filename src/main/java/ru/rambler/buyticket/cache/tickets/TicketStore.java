package ru.rambler.buyticket.cache.tickets;

import java.util.List;

import ru.rambler.buyticket.data.vo.Performance;

public interface TicketStore {

    f.d_2<List<Performance>> getAllTickets();

    /**
     * getTicket treats a null return here as no ticket.
     */
    f.d_2<Performance> getTicketById(String slug);

    f.d_2<Performance> saveTicket(Performance data);

    f.d_2<Boolean> hasChanges(Performance data);

}
