/*
 * Assigns VTicketBackHeaderBinder's header text view from the same header id that
 * VTicketHeaderBinder uses, and nulls it on unbind. Clearing the target first makes a repeated
 * unbind throw.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class VTicketBackHeaderBinder_ViewBinding implements Unbinder {

    private VTicketBackHeaderBinder target;

    public VTicketBackHeaderBinder_ViewBinding(VTicketBackHeaderBinder target, View view) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(view, R.id.text_order_live_header, "field 'tvHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        VTicketBackHeaderBinder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvHeader = null;
    }
}
