/*
 * Loads a ticket's event poster, blurred, into the background image view that ButterKnife binds in
 * the constructor. Swipe state has no effect here.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class TicketFrontBlurBinder implements TicketBinder {
    @BindView(R.id.ticketImageBg)
    ImageView imageView;

    public TicketFrontBlurBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        String eventImageUrl = ticket.getEvent().getPoster();
        // A null or empty poster URL skips loading, so the view keeps whatever image it already
        // had.
        if (!TextUtils.isEmpty(eventImageUrl)) {
            ImageHelper.loadBlurredImage(eventImageUrl, imageView);
        }
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        // No operations
    }

}
