/*
 * Shows a regular ticket through BaseTicketView, supplying its default front and back views and
 * flipping between them on click. After bind has let ButterKnife fill swipeRoot, onBindTicket
 * picks a swipe state from the ticket's status and dates. When a PDF is available, it also makes a
 * tap on swipeRoot request the download.
 */
package ru.rambler.kassa.sdk.tickets.ticket;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.BaseFrontView;
import ru.rambler.kassa.sdk.tickets.base.BaseTicketView;
import ru.rambler.kassa.sdk.tickets.base.TicketBackView;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * Объект для отрисовки одного билета
 */
public class TicketView extends BaseTicketView {

    public TicketView(Context context) {
        super(context);
    }

    public TicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TicketView_ViewBinding routes taps on ticket_info_button and ticketBackClose here, so both
     * flip the ticket.
     */
    @OnClick
    public void onClick() {
        flip();
    }

    @BindView(R.id.swipe_root)
    View swipeRoot;

    @Override
    public BaseFrontView createFrontView() {
        return new DefaultTicketFrontView(getContext());
    }

    @Override
    public TicketBackView createBackView() {
        return new DefaultTicketBackView(getContext());
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        // ButterKnife binds after the base class, and this must happen before onBindTicket, which
        // uses swipeRoot.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onBindTicket(Ticket ticket) {
        // The status is compared with the literal first, so a null status falls through to the
        // date checks.
        if ("waiting".equals(ticket.getStatus())) {
            setSwipeState(VirtualTicketSwipeView.SwipeState.PAYMENT_DELAY);
        } else if ("error".equals(ticket.getStatus())) {
            setSwipeState(VirtualTicketSwipeView.SwipeState.PAYMENT_ERROR);
        } else {
            // A current date equal to the end date is not before it, so that ticket counts as
            // ENDED.
            if (ticket.getCurrentDate().before(ticket.getEndDate())) {
                if (!TextUtils.isEmpty(ticket.getPdfUrl())) {
                    setSwipeState(VirtualTicketSwipeView.SwipeState.PDF_AVAILABLE);
                    // Only this branch attaches the PDF click listener to swipeRoot.
                    swipeRoot.setOnClickListener(pdfClickListener);
                } else {
                    setSwipeState(VirtualTicketSwipeView.SwipeState.PRINT_TICKET_VALID);
                }
            } else {
                setSwipeState(VirtualTicketSwipeView.SwipeState.ENDED);
            }
        }
    }

    private View.OnClickListener pdfClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pdfDownloadListener != null) {
                pdfDownloadListener.onDownloadRequested();
            }
        }
    };
}
