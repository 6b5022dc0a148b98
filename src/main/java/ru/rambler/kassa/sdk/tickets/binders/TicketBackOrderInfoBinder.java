/*
 * Back-side binder that fills in the order details: the event title, the event time formatted with
 * the ticket's UTC offset, the place title and address, and a seats line.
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
import ru.rambler.kassa.sdk.ui.DateFormatter;

public class TicketBackOrderInfoBinder implements TicketBinder {

    @BindView(R.id.back_text_order_date) TextView tvOrderDate;
    @BindView(R.id.back_text_order_title) TextView tvOrderTitle;
    @BindView(R.id.back_text_order_place_title) TextView tvPlaceTitle;
    @BindView(R.id.back_text_order_place) TextView tvPlaceAddress;
    @BindView(R.id.back_text_order_places) TextView tvSeats;

    public TicketBackOrderInfoBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        // Event and place must be non-null here, since their getters are called without checks.
        tvOrderTitle.setText(ticket.getEvent().getTitle());

        String dateString = DateFormatter.formatTimestamp(ticket.getTimestamp(), ticket.getUtcOffset());
        tvOrderDate.setText(dateString);

        tvPlaceTitle.setText(ticket.getPlace().getTitle());
        tvPlaceAddress.setText(ticket.getPlace().getAddress());
        // Hall and description are joined with a comma; for example, hall "Hall 3" and description
        // "row 5" give "Hall 3, row 5". A null part appears as "null" through string
        // concatenation.
        tvSeats.setText(ticket.getHall() + ", " + ticket.getDescription());
    }

    /**
     * The back-side details stay the same in every swipe state.
     */
    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
