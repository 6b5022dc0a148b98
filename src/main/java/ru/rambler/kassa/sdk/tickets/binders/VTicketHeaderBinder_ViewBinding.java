/*
 * Assigns VTicketHeaderBinder's header, subheader and button from the layout by id, throwing if
 * any is absent or of the wrong type, and nulls all three on unbind. The header id is the same one
 * the back header binder uses. Because the target field is cleared before the views, a repeated
 * unbind throws instead of running again.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class VTicketHeaderBinder_ViewBinding implements Unbinder {
    private VTicketHeaderBinder target;

    public VTicketHeaderBinder_ViewBinding(VTicketHeaderBinder target, View view) {
        this.target = target;

        target.tvHeader = Utils.findRequiredViewAsType(view, R.id.text_order_live_header, "field 'tvHeader'", TextView.class);
        target.tvSubHeader = Utils.findRequiredViewAsType(view, R.id.subtext_order_live_header, "field 'tvSubHeader'", TextView.class);
        target.button = Utils.findRequiredViewAsType(view, R.id.button_how_it_works, "field 'button'", Button.class);
    }

    @Override
    public void unbind() {
        VTicketHeaderBinder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.tvHeader = null;
        target.tvSubHeader = null;
        target.button = null;
    }
}
