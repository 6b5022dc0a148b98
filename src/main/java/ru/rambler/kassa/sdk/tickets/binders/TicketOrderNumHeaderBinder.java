/*
 * Writes the ticket's order number into the front side's header.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The order number in the header of the front side.
 */
public class TicketOrderNumHeaderBinder implements TicketBinder {

    @BindView(R.id.ticket_order_num) TextView tvOrderNumber;

    public TicketOrderNumHeaderBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        tvOrderNumber.setText(ticket.getOrderNum());
    }

    /**
     * The header looks the same in every swipe state.
     */
    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
