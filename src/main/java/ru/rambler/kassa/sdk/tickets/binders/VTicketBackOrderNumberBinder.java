/*
 * Keeps the bound ticket's order number and shows it over the back side when its label is tapped.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTutorials;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * Shows the order number large over the back side when it is tapped.
 */
public class VTicketBackOrderNumberBinder implements TicketBinder {

    @BindView(R.id.ticket_back_root) FrameLayout container;

    /**
     * Holds the number from the latest bind; it stays null until bind is first called.
     */
    private String orderNumber;

    public VTicketBackOrderNumberBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        orderNumber = ticket.getOrderNum();
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }

    /**
     * ButterKnife wires this to the tap on back_text_order_number, so that view must be inside the
     * view given to the constructor.
     */
    @OnClick(R.id.back_text_order_number) public void showOrderNumber() {
        TicketTutorials.showOrderNumber(container.getContext(), container, orderNumber);
    }
}
