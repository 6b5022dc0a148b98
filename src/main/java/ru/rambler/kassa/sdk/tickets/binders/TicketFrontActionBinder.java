/*
 * Front-side binder that keeps the last bound ticket and opens screens for it on clicks: the event
 * or place detail screen, or a full-size preview of the event poster.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;
import ru.rambler.kassa.sdk.ui.ImagePreviewActivity;
import ru.rambler.kassa.sdk.ui.CommonUtils;

public class TicketFrontActionBinder implements TicketBinder {

    private View rootView;
    private Ticket ticket;

    public TicketFrontActionBinder(View view) {
        // ButterKnife.bind attaches the @OnClick handlers below to views in this layout.
        ButterKnife.bind(this, view);
        rootView = view;
    }

    @Override public void bind(Ticket ticket) {
        this.ticket = ticket;
    }

    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
    }

    /**
     * The click handlers read the ticket stored by bind, so a click before any bind dereferences
     * null.
     */
    @OnClick public void showEventDescription() {
        openDescription(ticket.getEvent());
    }

    @OnClick public void showPlaceDescription() {
        openDescription(ticket.getPlace());
    }

    @OnClick public void showPosterView() {
        String imageUrl = ticket.getEvent().getPoster();

        // No preview opens when the poster URL is null or empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImagePreviewActivity.start(rootView.getContext(), imageUrl);
        }
    }

    private void openDescription(DomainObject domainObject) {
        // The cast requires the root view's context to be an Activity; any other Context throws
        // ClassCastException.
        CommonUtils.startDetailActivity((Activity) rootView.getContext(), domainObject, true);
    }
}
