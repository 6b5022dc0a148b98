/*
 * Fills the front side's bottom with the place's title and address, and a seats line built from
 * the hall and the description.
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
 * The bottom of the front side: the place, its address and the seats.
 */
public class TicketFrontBottomBinder implements TicketBinder {

    @BindView(R.id.ticket_place_title) TextView tvPlaceTitle;
    @BindView(R.id.ticket_place_adress) TextView tvPlaceAddress;
    @BindView(R.id.ticket_places) TextView tvSeats;

    public TicketFrontBottomBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        // The place is read twice, so getPlace must return a non-null place or bind throws.
        tvPlaceTitle.setText(ticket.getPlace().getTitle());
        tvPlaceAddress.setText(ticket.getPlace().getAddress());
        // For example, hall "Hall 3" and description "Row 5, seat 12" become "Hall 3, Row 5, seat
        // 12".
        tvSeats.setText(ticket.getHall() + ", " + ticket.getDescription());
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
