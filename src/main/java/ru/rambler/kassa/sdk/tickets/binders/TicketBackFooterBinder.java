package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import java.util.Date;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The footer buttons of the back side: a past ticket can be removed; one whose refund deadline has
 * not passed can be refunded, with a link to the refund rules.
 */
public class TicketBackFooterBinder implements TicketBinder {

    @BindView(R.id.button_refund_ticket) TextView tvRefund;
    @BindView(R.id.button_remove_ticket) TextView tvRemove;
    @BindView(R.id.button_refund_ticket_info) TextView tvReadRules;

    public TicketBackFooterBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        Date now = ticket.getCurrentDate();
        boolean ended = now.after(ticket.getEndDate());
        boolean refundable = !ended && now.before(ticket.getCancelDeadline()) && ticket.isCancelationAllowed();
        tvRemove.setVisibility(ended ? View.VISIBLE : View.GONE);
        tvRefund.setVisibility(refundable ? View.VISIBLE : View.GONE);
        tvReadRules.setVisibility(refundable ? View.VISIBLE : View.GONE);
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }
}
