/*
 * Styles the virtual ticket's header for each swipe state; bind only stores the ticket and
 * setSwipeState reads it, so bind must come first. When the ticket reports swipe as available for
 * the state, the header and subheader turn white and the button becomes white with brand-coloured
 * text. Otherwise the texts are black and the button inverts to a brand background with white
 * text.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.ui.FontProvider;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class VTicketHeaderBinder implements TicketBinder {

    @BindView(R.id.text_order_live_header)
    TextView tvHeader;
    @BindView(R.id.subtext_order_live_header)
    TextView tvSubHeader;
    @BindView(R.id.button_how_it_works)
    Button button;

    private Ticket ticket;

    public VTicketHeaderBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        Context context = tvHeader.getContext();
        int brandColor = ContextCompat.getColor(context, R.color.kassa_brend_color);

        boolean light = ticket.isSwipeAvailable(state);
        // The typeface is reapplied on every state change; nothing in bind sets it.
        tvHeader.setTypeface(FontProvider.getTypeface(FontProvider.FontStyle.SFUIText));
        tvHeader.setTextColor(light ? Color.WHITE : Color.BLACK);
        tvSubHeader.setTextColor(light ? Color.WHITE : Color.BLACK);

        button.setTextColor(light ? brandColor : Color.WHITE);
        button.setBackgroundColor(light ? Color.WHITE : brandColor);
    }

}
