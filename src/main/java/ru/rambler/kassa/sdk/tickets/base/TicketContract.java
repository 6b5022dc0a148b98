package ru.rambler.kassa.sdk.tickets.base;

import android.view.View;

import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

/**
 * What the ticket screen asks of a ticket card, whatever its kind (cinema, sport, virtual).
 * Methods only some cards have do nothing by default.
 */
public interface TicketContract {

    View getView();

    void setTicket(Ticket ticket);

    VirtualTicketSwipeView.SwipeState getVVVTSate();

    /**
     * 0 is the front, 1 the back.
     */
    int getCurrentShownSide();

    void setTicketSide(int side);

    void setDeleteTicketClickListener(View.OnClickListener listener);

    void setRefundTicketClickListener(View.OnClickListener listener);

    void setTicketActivationListener(ActivationListener listener);

    void setTicketPdfDownloadRequestListener(PdfDownloadListener listener);

    /**
     * A locked ticket can be neither refunded nor removed.
     */
    void setTicketLockState(boolean locked);

    /**
     * Binds the ticket now and again every minute, until stopRefresh.
     */
    void startRefresh();

    default void stopRefresh() {
        cancelTimers();
    }

    default void cancelTimers() {
    }

    default void setDetailsVisible(boolean visible) {
    }

    default void showError(boolean error) {
    }

    default void setSwipeLocked(boolean locked) {
    }

    default void setFlipped(boolean flipped) {
    }

    interface ActivationListener {
        void onActivationRequested();
    }

    interface PdfDownloadListener {
        void onDownloadRequested();
    }
}
