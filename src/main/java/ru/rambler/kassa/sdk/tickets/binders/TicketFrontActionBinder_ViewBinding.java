/*
 * Gives three required views of a ticket-front layout (the order title, the place title and the
 * poster image) debounced click listeners that call the matching show method on the target binder.
 * The views are kept so unbind can detach those listeners, and the target field also marks whether
 * the bindings are live.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketFrontActionBinder_ViewBinding implements Unbinder {
    private TicketFrontActionBinder target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View orderTitleView;
    private View placeTitleView;
    private View posterView;

    public TicketFrontActionBinder_ViewBinding(TicketFrontActionBinder target, View view) {
        this.target = target;

        View view2;
        view2 = Utils.findRequiredView(view, R.id.ticket_order_title, "method 'showEventDescription'");
        orderTitleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the constructor parameter, not the field, so clearing the field in unbind
                // does not stop this call; removing the listener does.
                target.showEventDescription();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.ticket_place_title, "method 'showPlaceDescription'");
        placeTitleView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPlaceDescription();
            }
        });
        view2 = Utils.findRequiredView(view, R.id.image_poster, "method 'showPosterView'");
        posterView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPosterView();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        orderTitleView.setOnClickListener(null);
        orderTitleView = null;
        placeTitleView.setOnClickListener(null);
        placeTitleView = null;
        posterView.setOnClickListener(null);
        posterView = null;
    }
}
