/*
 * Front-side binder that stores the code to display and shows it through TicketTutorials inside
 * the front container when the QR button, wired by its binding, is clicked.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.base.TicketBinder;
import ru.rambler.kassa.sdk.tickets.extensions.TicketTutorials;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class QrCodeBinder implements TicketBinder {

    private String ticketCode;

    @BindView(R.id.ticket_front_root) FrameLayout container;

    public QrCodeBinder(View view) {
        ButterKnife.bind(this, view);
    }

    @Override public void bind(Ticket ticket) {
        String qrCode = ticket.getQrCode();
        String orderNum = ticket.getOrderNum();

        // The QR code is used when it is present and non-empty; otherwise the order number is
        // used. Before the first bind the field is null.
        ticketCode = !TextUtils.isEmpty(qrCode) ? qrCode : orderNum;
    }

    /**
     * The QR button works the same in every swipe state.
     */
    @Override public void setSwipeState(VirtualTicketSwipeView.SwipeState state) {
        //no-op
    }

    @OnClick public void showQr() {
        TicketTutorials.showQrCode(container.getContext(), container, ticketCode);
    }
}
