/*
 * Base ticket card that adds ticket state, a periodic refresh and the refund and remove buttons on
 * top of the two-sided view. Setting the ticket or the lock state restarts the cycle. A restart
 * cancels pending callbacks, rebinds both sides, runs the subclass hook, schedules the next
 * refresh a minute later and recolors the buttons. An activation error shows the error swipe state
 * and schedules a restart after three seconds. Both runnables are posted on one main-looper
 * handler, so they run on the UI thread and cancelTimers can remove them together.
 */
package ru.rambler.kassa.sdk.tickets.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public abstract class BaseTicketView extends DoubleSideView implements TicketContract {

    @BindView(R.id.vvv_swipe_view) protected VirtualTicketSwipeView swipeView;
    @BindView(R.id.button_remove_ticket) TextView buttonRemove;
    @BindView(R.id.button_refund_ticket) TextView buttonRefund;

    protected TicketContract.PdfDownloadListener pdfDownloadListener;

    protected TicketContract.ActivationListener activationListener;
    protected Ticket ticket;
    private boolean locked;

    /**
     * Callbacks are posted on the main looper because they rebind and recolor views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * setupSides posts this runnable again each time it runs, so once started the refresh repeats
     * every 60 s until cancelTimers removes it.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            setupSides();
        }
    };
    private Runnable restartRunnable = new Runnable() {
        @Override
        public void run() {
            restart();
        }
    };

    public BaseTicketView(Context context) {
        super(context);
    }

    public BaseTicketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Reached through the generated binding's click on the refund-info view; it opens the refund
     * URL string with an ACTION_VIEW intent.
     */
    @OnClick public void onRefundInfoClicked() {
        String url = getContext().getString(R.string.url_refund);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getContext().startActivity(intent);
    }

    @Override public void setDetailsVisible(boolean toShow) {
    }

    /**
     * Called from DoubleSideView's constructor after both sides are added, so the ids are found
     * inside the sides.
     */
    @Override public void bind(View container) {
        ButterKnife.bind(this, container);
    }

    @Override public void setDeleteTicketClickListener(OnClickListener listener) {
        buttonRemove.setOnClickListener(listener);
    }

    @Override public void setRefundTicketClickListener(OnClickListener listener) {
        buttonRefund.setOnClickListener(listener);
    }

    @Override public View getView() {
        return this;
    }

    @Override public void setTicket(Ticket ticket) {
        this.ticket = ticket;
        restart();
    }

    @Override public VirtualTicketSwipeView.SwipeState getVVVTSate() {
        return swipeView.getState();
    }

    /**
     * 0 is the side created as front and 1 the back; the value is also the index into
     * DoubleSideView's sides.
     */
    @Override public int getCurrentShownSide() {
        return currentSide;
    }

    /**
     * Switches without animation; the side must be 0 or 1.
     */
    @Override public void setTicketSide(int side) {
        setActiveTicketSide(side);
    }

    @Override public void setTicketActivationListener(ActivationListener listener) {
        this.activationListener = listener;
    }

    /**
     * Passing false does nothing and leaves any pending restart in place. For true, pending timers
     * are cancelled first, so the only callback left is the restart 3000 ms later.
     */
    @Override public void showError(boolean error) {
        if (error) {
            cancelTimers();
            setSwipeState(VirtualTicketSwipeView.SwipeState.ERROR_ACTIVATION);
            handler.postDelayed(restartRunnable, 3000);
        }
    }

    @Override public void setTicketPdfDownloadRequestListener(PdfDownloadListener listener) {
        this.pdfDownloadListener = listener;
    }

    @Override public void setTicketLockState(boolean isLocked) {
        this.locked = isLocked;
        restart();
    }

    @Override public void cancelTimers() {
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(restartRunnable);
    }

    /**
     * Posts a new refresh without removing a pending one, so restart cancels first to keep a
     * single 60 s chain.
     */
    @Override public void startRefresh() {
        setupSides();
    }



    /**
     * A private method with the same name as DoubleSideView's private one; neither overrides the
     * other, and this one runs only from refresh and restart.
     */
    private void setupSides() {
        bindTicket(ticket);
        onBindTicket(ticket);
        // The next refresh is scheduled before the buttons update, on every call.
        handler.postDelayed(refreshRunnable, 60000);
        updateButtons();
    }

    private void updateButtons() {

        int color = ContextCompat.getColor(getContext(), R.color.kassa_brend_color);
        if (locked) {
            // greyed out while the ticket is locked
            color = 0xFFcccccc;
        }

        // Both buttons follow the lock flag: disabled and opaque grey when locked, enabled in the
        // brand color otherwise.
        buttonRefund.setEnabled(!locked);
        buttonRefund.setTextColor(color);


        buttonRemove.setEnabled(!locked);
        buttonRemove.setTextColor(color);
    }

    private void restart() {
        cancelTimers();
        startRefresh();
    }

    /**
     * Subclass hook run on every refresh, after both sides are bound with the same ticket.
     */
    public abstract void onBindTicket(Ticket ticket);
}
