/*
 * Sets up BaseFrontView with the front layout of a cinema ticket and its six binders. The
 * constructor passes the layout to the base, and createBinders builds each binder on the root view
 * it is given, with the QR code last.
 */
package ru.rambler.kassa.sdk.tickets.ticket;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.base.BaseFrontView;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.binders.QrCodeBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketFrontActionBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketFrontBlurBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketFrontBottomBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketFrontMiddleBinder;
import ru.rambler.kassa.sdk.tickets.binders.TicketOrderNumHeaderBinder;

/**
 * The front of a cinema ticket: order number, poster, film, date, place, seats and the QR code.
 */
public class DefaultTicketFrontView extends BaseFrontView {

    public DefaultTicketFrontView(Context context) {
        super(context, R.layout.view_ticket_front_default);
    }

    @Override
    protected List<TicketBinder> createBinders(View root) {
        // All six share one root and keep this order; the list from Arrays.asList is fixed-size,
        // so adding a binder means editing this call.
        return Arrays.<TicketBinder>asList(
                new TicketOrderNumHeaderBinder(root),
                new TicketFrontBlurBinder(root),
                new TicketFrontMiddleBinder(root),
                new TicketFrontBottomBinder(root),
                new TicketFrontActionBinder(root),
                new QrCodeBinder(root));
    }
}
