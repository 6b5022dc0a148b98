/*
 * Binds VTicketBackOrderNumberBinder's root container as a FrameLayout and makes the order-number
 * view call showOrderNumber on click through a debouncing listener. The clickable view is kept in
 * a field because the target holds no reference to it, and unbind needs it to detach the listener.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class VTicketBackOrderNumberBinder_ViewBinding implements Unbinder {

    private VTicketBackOrderNumberBinder target;

    private View orderNumberView;

    public VTicketBackOrderNumberBinder_ViewBinding(VTicketBackOrderNumberBinder target, View source) {
        this.target = target;

        View view;
        target.container = Utils.findRequiredViewAsType(source, R.id.ticket_back_root, "field 'container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.back_text_order_number, "method 'showOrderNumber'");
        orderNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, so only removing the listener
                // in unbind stops these calls.
                target.showOrderNumber();
            }
        });
    }

    @Override
    public void unbind() {
        VTicketBackOrderNumberBinder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;

        orderNumberView.setOnClickListener(null);
        orderNumberView = null;
    }
}
