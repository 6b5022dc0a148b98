/*
 * Fills the fragment's view fields from the inflated layout and sets them back to null on unbind.
 * Each lookup fails at once if an id is missing or has the wrong view type, and names the field in
 * the error. The binding can be released only once.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.screens.tickets.preview.DotsIndicator;
import ru.rambler.buyticket.presentation.widget.text.KassaButton;

public class TicketsFragment_ViewBinding implements Unbinder {
    private TicketsFragment fragment;

    public TicketsFragment_ViewBinding(TicketsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
        fragment.ticketsDiscreteScrollView = Utils.findRequiredViewAsType(source, R.id.tickets_discrete_scroll_view, "field 'ticketsDiscreteScrollView'", DiscreteScrollView.class);
        fragment.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'", DotsIndicator.class);
        fragment.emptyTicketsContainer = Utils.findRequiredViewAsType(source, R.id.empty_tickets_container, "field 'emptyTicketsContainer'", RelativeLayout.class);
        fragment.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'loadingFrameLayout'", FrameLayout.class);
        fragment.ticketsLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.tickets_loading_progress_bar, "field 'ticketsLoadingProgressBar'", ProgressBar.class);
        fragment.liveTicketNotifButtonOk = Utils.findRequiredViewAsType(source, R.id.ticket_notif_btn_ok, "field 'liveTicketNotifButtonOk'", KassaButton.class);
        fragment.liveTicketNotifButtonDiscard = Utils.findRequiredViewAsType(source, R.id.ticket_notif_btn_discard, "field 'liveTicketNotifButtonDiscard'", KassaButton.class);
        fragment.notifSuggestView = Utils.findRequiredViewAsType(source, R.id.easy_flip_view_notif, "field 'notifSuggestView'", EasyFlipView.class);
        fragment.notifConfirmView = Utils.findRequiredViewAsType(source, R.id.easy_flip_view_notif_approved, "field 'notifConfirmView'", EasyFlipView.class);
    }

    @Override
    public void unbind() {
        TicketsFragment fragment = this.fragment;
        // A second unbind finds the reference already null and throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared first, so a repeated call is detected.
            this.fragment = null;

            // From here on the fragment's view fields are null; code that runs later, such as
            // ItemChangedListener with dotsIndicator, has to check for null.
            fragment.content = null;
            fragment.ticketsDiscreteScrollView = null;
            fragment.dotsIndicator = null;
            fragment.emptyTicketsContainer = null;
            fragment.loadingFrameLayout = null;
            fragment.ticketsLoadingProgressBar = null;
            fragment.liveTicketNotifButtonOk = null;
            fragment.liveTicketNotifButtonDiscard = null;
            fragment.notifSuggestView = null;
            fragment.notifConfirmView = null;
        }
    }
}
