package ru.rambler.kassa.sdk.tickets.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * The front side of a ticket card: its layout, filled part by part by the binders the subclass
 * creates. The layout must hold the swipe view (vvv_swipe_view).
 */
public abstract class BaseFrontView extends FrameLayout {

    @BindView(R.id.vvv_swipe_view) VirtualTicketSwipeView swipeView;

    private final List<TicketBinder> binders = new ArrayList<>();

    public BaseFrontView(Context context, int layoutId) {
        super(context);
        View root = LayoutInflater.from(context).inflate(layoutId, this, true);
        ButterKnife.bind(this, root);
        binders.addAll(createBinders(root));
    }

    protected abstract List<TicketBinder> createBinders(View root);

    public void bindTicket(Ticket ticket) {
        for (TicketBinder binder : binders) {
            binder.bind(ticket);
        }
    }

    public void onSwipeStateChanged(VirtualTicketSwipeView.SwipeState state) {
        swipeView.setState(state);
        for (TicketBinder binder : binders) {
            binder.setSwipeState(state);
        }
    }
}
