/*
 * Fills TicketFrontBlurBinder's imageView with the required ImageView from the given layout and
 * nulls it on unbind. The target reference is cleared first, so a second unbind throws.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketFrontBlurBinder_ViewBinding implements Unbinder {
    private TicketFrontBlurBinder target;

    public TicketFrontBlurBinder_ViewBinding(TicketFrontBlurBinder target, View view) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(view, R.id.ticketImageBg, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the target's view is released.
        TicketFrontBlurBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
