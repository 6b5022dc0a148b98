/*
 * Sets TicketOrderNumHeaderBinder's order-number text view from the required view in the layout
 * and nulls it on unbind. A second unbind throws because the target reference is cleared the first
 * time.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketOrderNumHeaderBinder_ViewBinding implements Unbinder {
    private TicketOrderNumHeaderBinder target;

    public TicketOrderNumHeaderBinder_ViewBinding(TicketOrderNumHeaderBinder target, View view) {
        this.target = target;

        target.tvOrderNumber = Utils.findRequiredViewAsType(view, R.id.ticket_order_num, "field 'tvOrderNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        TicketOrderNumHeaderBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNumber = null;
    }
}
