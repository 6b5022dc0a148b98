/*
 * Writes the ticket's price and its service fee on the back side, each through its own format
 * string.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.format.PriceFormatter;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The order's total price and its service fee on the back side.
 */
public class TicketBackPriceBinder implements TicketBinder {

    @BindView(R.id.back_ticket_total_price) TextView tvPrice;
    @BindView(R.id.back_text_service_pay) TextView tvServicePay;

    public TicketBackPriceBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        // Both strings are read from the price view's context, so they use the same resources.
        Context context = tvPrice.getContext();
        tvPrice.setText(context.getString(R.string.format_currency_price, PriceFormatter.format(ticket.getPrice())));
        // The fee gets its own format string and is formatted separately from the price.
        tvServicePay.setText(context.getString(R.string.format_service_pay_full, PriceFormatter.format(ticket.getFee())));
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
