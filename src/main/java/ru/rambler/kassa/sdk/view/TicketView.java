/*
 * Single-ticket screen contract on top of BaseView: it supplies the current ticket, the swipe
 * state and whether a retry is possible, and it receives ticket display and removal, activation or
 * info for an agreement, failures and a call to hide progress.
 */
package ru.rambler.kassa.sdk.view;

import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public interface TicketView extends BaseView {

    Ticket getTicket();

    void showTicket(Ticket ticket);

    void removeTicket(Ticket ticket);

    void showActivationInfo(Agreement agreement, String state);

    void showTicketInfo(Agreement agreement, String status);

    void showFailure(Throwable error);

    VirtualTicketSwipeView.SwipeState getTicketSwipeView();
    boolean canRetry();
    void hideProgress();
}
