/*
 * Sets up the TicketBackView base with the layout and binders of a cinema ticket's back. The
 * constructor passes the layout to the base, and createBinders builds each binder on the root view
 * it is given.
 */
package ru.rambler.kassa.sdk.tickets.ticket;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.base.TicketBackView;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketBackDiscountBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketBackFooterBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketBackOrderInfoBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketBackPriceBinder;
import ru.rambler.kassa.sdk.tickets.binders.VTicketBackOrderNumberBinder;

/**
 * The back of a cinema ticket: the order, its price and the refund and remove buttons.
 */
public class DefaultTicketBackView extends TicketBackView {

    public DefaultTicketBackView(Context context) {
        super(context, R.layout.view_ticket_back_default);
    }

    @Override
    protected List<TicketBinder> createBinders(View root) {
        // All binders share one root and keep this order; Arrays.asList gives a fixed-size list,
        // so adding to it throws.
        return Arrays.<TicketBinder>asList(
                new VTicketBackOrderNumberBinder(root),
                new TicketBackOrderInfoBinder(root),
                new TicketBackPriceBinder(root),
                new TicketBackDiscountBinder(root),
                new TicketBackFooterBinder(root));
    }
}
