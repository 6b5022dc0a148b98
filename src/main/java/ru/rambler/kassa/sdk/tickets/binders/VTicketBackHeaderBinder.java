/*
 * Binds the back-side header text view and applies the SFUIText typeface from FontProvider on each
 * bind. The ticket's data is not read, and swipe state changes nothing.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.FontProvider;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class VTicketBackHeaderBinder implements TicketBinder {

    @BindView(R.id.text_order_live_header)
    TextView tvHeader;

    public VTicketBackHeaderBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        // Reapplied on every bind rather than once in the constructor.
        tvHeader.setTypeface(FontProvider.getTypeface(FontProvider.FontStyle.SFUIText));
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        // N/A
    }
}
