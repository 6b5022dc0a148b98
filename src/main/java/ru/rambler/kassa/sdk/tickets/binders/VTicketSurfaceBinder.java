/*
 * Switches the ticket front between a plain white background, a diagonal gradient and a visible
 * VirtualTicketSurfaceView depending on swipe state. The colours and icon come from TicketTheme
 * for the ticket's extras. bind only stores the ticket and setSwipeState reads it, so bind must
 * run first.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.ui.UiUtils;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSurfaceView;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;
import ru.rambler.kassa.sdk.tickets.extensions.TicketCover;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTheme;
import ru.rambler.kassa.sdk.tickets.extensions.ColorScheme;

public class VTicketSurfaceBinder implements TicketBinder {

    @BindView(R.id.vvv_surface_view)
    VirtualTicketSurfaceView surfaceView;
    @BindView(R.id.ticket_front_root)
    View container;

    private Ticket ticket;

    public VTicketSurfaceBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override
    public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        TicketCover cover = ticket.getExtras();

        // A null state throws here, since Java cannot switch on a null enum.
        switch (state) {
            case ACTIVATED:
            case CONTROL_AVAILABLE:
                surfaceView.setVisibility(View.GONE);

                ColorScheme primary = TicketTheme.getPrimaryGradient(cover);
                // Runs from top-left to bottom-right, going from the primary scheme's start colour
                // to its end colour.
                GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                        new int[]{primary.getStartColor(), primary.getEndColor()});

                UiUtils.setBackgroundCompat(container, gradient);
                break;

            // The container background is not touched in this case, so it keeps whatever an
            // earlier state set.
            case CONTROL_SHOWN:
                surfaceView.setVisibility(View.VISIBLE);

                surfaceView.setColors(TicketTheme.getPrimaryGradient(cover), TicketTheme.getSecondaryGradient(cover));
                surfaceView.setPictureId(TicketTheme.getCardIcon(cover));
                break;

            // Every other state hides the surface and resets the container to white.
            default:
                container.setBackgroundColor(Color.WHITE);
                surfaceView.setVisibility(View.GONE);
                break;
        }
    }

}
