package ru.rambler.kassa.sdk.tickets.base;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * Fills one part of a ticket side. A side binds the ticket first, then reports each swipe state.
 */
public interface TicketBinder {

    void bind(Ticket ticket);

    void setSwipeState(VirtualTicketSwipeView.SwipeState state);
}
