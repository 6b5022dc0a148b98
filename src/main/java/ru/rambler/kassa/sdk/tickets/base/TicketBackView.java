/*
 * Inflates a layout as the back side of a ticket card and asks the subclass for the binders of its
 * parts. Each ticket and each swipe state is then passed to every binder, in the order the
 * subclass listed them. Unlike the front side, it holds no swipe view of its own.
 */
package ru.rambler.kassa.sdk.tickets.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The back side of a ticket card: its layout, filled part by part by the binders the subclass
 * creates.
 */
public abstract class TicketBackView extends FrameLayout {

    /**
     * Filled once in the constructor and never changed afterwards.
     */
    private final List<TicketBinder> binders = new ArrayList<>();

    public TicketBackView(Context context, int layoutId) {
        super(context);
        View root = LayoutInflater.from(context).inflate(layoutId, this, true);
        // createBinders runs inside this constructor, before the subclass's own field
        // initializers, so it must not rely on subclass fields.
        binders.addAll(createBinders(root));
    }

    protected abstract List<TicketBinder> createBinders(View root);

    public void bindTicket(Ticket ticket) {
        for (TicketBinder binder : binders) {
            binder.bind(ticket);
        }
    }

    /**
     * Only forwards the state, because the back side has no swipe view to update.
     */
    public void onSwipeStateChanged(VirtualTicketSwipeView.SwipeState state) {
        for (TicketBinder binder : binders) {
            binder.setSwipeState(state);
        }
    }
}
