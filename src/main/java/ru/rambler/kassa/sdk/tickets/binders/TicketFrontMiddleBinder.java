/*
 * Shows a ticket's event title, its formatted date and its poster in the middle section of the
 * ticket front. The three views are bound by ButterKnife in the constructor, and swipe state
 * changes nothing.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.DateFormatter;
import ru.rambler.kassa.sdk.ui.ImageHelper;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class TicketFrontMiddleBinder implements TicketBinder {
    @BindView(R.id.ticket_order_title)
    TextView tvOrderTitle;
    @BindView(R.id.ticket_order_date)
    TextView tvOrderDate;
    @BindView(R.id.image_poster)
    ImageView imageView;

    public TicketFrontMiddleBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        tvOrderTitle.setText(ticket.getEvent().getTitle());

        String date = DateFormatter.formatTimestamp(ticket.getTimestamp(), ticket.getUtcOffset());
        tvOrderDate.setText(date);

        String eventImageUrl = ticket.getEvent().getPoster();
        // A null or empty poster URL skips loading and leaves whatever the image view already
        // shows; the title and date are still set.
        if (!TextUtils.isEmpty(eventImageUrl)) {
            ImageHelper.loadImage(eventImageUrl, imageView, true);
        }
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        // No operations
    }
}
