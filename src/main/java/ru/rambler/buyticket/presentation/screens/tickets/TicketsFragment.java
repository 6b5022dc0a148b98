/*
 * Shows the user's tickets in a snapping horizontal carousel with a dots indicator, and passes
 * card actions (remove, calendar, refresh, convert, poster) to the presenter, which answers
 * through the view methods with dialogs, snackbars, loading and empty states. When tickets arrive,
 * showTickets centres a restored ticket or else the first state-0 one, then passes its state to
 * handleTicketState, which drives the notification block through setNotifState. In state 0 the
 * list is locked: a touch blocker is added, the dots hide and the scroll listeners are detached;
 * state 2 undoes all three. Confirming passes through state 1, which starts a two-second
 * main-looper timer whose callback hides the block. onViewCreated must bind the views and create
 * the adapter before the list is set up and the listeners are attached.
 */
package ru.rambler.buyticket.presentation.screens.tickets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.wajahatkarim3.easyflipview.EasyFlipView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.List;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.presentation.screens.tickets.full.ConvertConfirmDialog;
import ru.rambler.buyticket.presentation.screens.tickets.full.HtmlTicketFragment;
import ru.rambler.buyticket.presentation.screens.tickets.preview.DotsIndicator;
import ru.rambler.buyticket.presentation.screens.tickets.preview.TicketActionListener;
import ru.rambler.buyticket.presentation.screens.tickets.preview.TicketPreviewAdapter;
import ru.rambler.buyticket.presentation.screens.tickets.preview.TicketPreviewViewHolder;
import ru.rambler.buyticket.presentation.widget.rating.RatingCallback;
import ru.rambler.buyticket.presentation.widget.rating.RatingDialog;
import ru.rambler.buyticket.presentation.widget.text.KassaButton;
import ru.rambler.buyticket.utils.TicketUtils;
import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.kassa.widget.KassaSnackbar;

public class TicketsFragment extends MvpFragment
        implements TicketsView,
        ConvertConfirmDialog.ConvertListener,
        TicketActionListener,
        RatingCallback {

    /**
     * scrollToRestoredTicket reads this key from the fragment arguments to choose which ticket to
     * centre.
     */
    public static final String SELECTED_TICKET_KEY = TicketsPresenter.getEventIdKey();

    /**
     * Set only by ItemChangedListener, which hears of the centred item after the list's data
     * change, also once the prompt has closed.
     */
    private TicketPreviewViewHolder currentHolder;

    /**
     * Created in onViewCreated by initPresenter, so every method that reads it assumes the view
     * already exists.
     */
    private TicketPreviewAdapter adapter;
    /**
     * Holds only the indefinite error snackbar from showErrorSnackbar, so hideSnackbar can dismiss
     * it; the other snackbars are shown without being kept.
     */
    private Snackbar snackbar;

    @BindView(R.id.tickets_discrete_scroll_view)
    DiscreteScrollView ticketsDiscreteScrollView;
    @BindView(R.id.tickets_loading_progress_bar)
    ProgressBar ticketsLoadingProgressBar;
    @BindView(R.id.empty_tickets_container)
    protected RelativeLayout emptyTicketsContainer;
    @BindView(R.id.dots_indicator)
    DotsIndicator dotsIndicator;
    @BindView(R.id.loading_frame_layout)
    protected FrameLayout loadingFrameLayout;
    @BindView(R.id.content)
    protected View content;

    //
    // notifications block
    //
    @BindView(R.id.ticket_notif_btn_ok)
    KassaButton liveTicketNotifButtonOk;
    @BindView(R.id.ticket_notif_btn_discard)
    KassaButton liveTicketNotifButtonDiscard;
    @BindView(R.id.easy_flip_view_notif)
    EasyFlipView notifSuggestView;
    @BindView(R.id.easy_flip_view_notif_approved)
    EasyFlipView notifConfirmView;

    /**
     * Single shared instances, so setScrollEnabled and detachScrollListeners remove the same
     * objects that were added.
     */
    private RecyclerView.OnItemTouchListener touchBlocker = new BlockTouchListener();
    private DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> scrollListener = new ScrollListener();
    private DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> itemChangedListener = new ItemChangedListener();

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter from the app component; getMvpPresenter later reads it back
        // through the base class.
        return getPresenter();
    }

    public TicketsPresenter getPresenter() {
        return AppComponent.getInstance().getTicketsPresenter();
    }

    /**
     * The presenter that this fragment created and attached.
     */
    public TicketsPresenter getMvpPresenter() {
        return (TicketsPresenter) super.getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: binding fills the view fields and initPresenter creates the adapter,
        // and only then can setupDiscreteScroll give the adapter to the list and the listeners be
        // attached.
        bindViews(view);
        initPresenter();
        setupDiscreteScroll();
        attachScrollListeners();
    }

    @Override
    public void onDestroyView() {
        // Detaches the listeners and cancels any pending timer before the views go, so
        // onNotifTimeout cannot run against torn-down views.
        detachScrollListeners();
        cancelNotifTimer();
        // Runs before super.onDestroyView, while the list and the adapter can still be read.
        sendRunawayAnalytics();
        super.onDestroyView();
    }

    private void sendRunawayAnalytics() {
        int currentItem = ticketsDiscreteScrollView.getCurrentItem();
        // Guards against an empty list; the event is sent only when the centred ticket is still in
        // state 0, which is when the suggestion view is showing.
        if (currentItem >= 0 && adapter.getItemCount() > 0) {
            if (adapter.getTicket(currentItem).hasState(0)) {
                Analytics.trackEvent("FILM_SESSION_NOTIFY_RUNAWAY");
            }
        }
    }

    @Override
    public void showTickets(List<Performance> tickets, boolean shouldRateTheTicket) {
        content.setVisibility(View.VISIBLE);
        emptyTicketsContainer.setVisibility(View.GONE);
        // The adapter is filled first, so the positions used by the scrolls and by getTicket below
        // refer to the new list.
        adapter.setTickets(tickets);
        updateDots(tickets.size());

        //обработка состояния видимого билета
        if (scrollToRestoredTicket(tickets, getArguments()) || scrollToActiveTicket(tickets)) {
            // Reached only when one of the scrolls found a ticket. The restored slug is tried
            // first, and the first state-0 ticket only if that fails: for [a, b] with the
            // arguments naming b, position 1 is centred even if a is in state 0.
            Performance ticket = adapter.getTicket(ticketsDiscreteScrollView.getCurrentItem());
            handleTicketState(ticket);
        }

        // showRateIfNeeded opens the HTML ticket of the centred ticket when that ticket is not
        // published.
        if (shouldRateTheTicket) {
            showRateIfNeeded();
        }
    }

    private boolean scrollToActiveTicket(List<Performance> tickets) {
        // Picks the first match: with states [2, 0, 0], position 1 is centred.
        for (int i = 0; i < tickets.size(); i++) {
            if (tickets.get(i).hasState(0)) {
                ticketsDiscreteScrollView.scrollToPosition(i);
                return true;
            }
        }
        return false;
    }

    private void handleTicketState(Performance ticket) {
        // Tickets in state 1 or any other value leave the notification block as it is.
        if (ticket.hasState(0)) {
            bindNotifButtons(ticket);
        } else if (ticket.hasState(2)){
            hideNotif();
        }
    }

    private void bindNotifButtons(Performance ticket) {
        setNotifState(ticket.getState());
        // The lambdas capture this ticket, so both buttons act on it until hideNotif clears them
        // or another state-0 ticket rebinds them.
        liveTicketNotifButtonOk.setOnClickListener(v -> onConfirmClicked(ticket, v));
        liveTicketNotifButtonDiscard.setOnClickListener(v -> onRefuseClicked(ticket, v));
    }

    private void onConfirmClicked(Performance ticket, View view) {
        Analytics.trackEvent("FILM_SESSION_NOTIFY_AGREE");
        //на время анимации подтверждения, блокируем переключение элементов
        ticket.setState(1);
        ((TicketsPresenter) getMvpPresenter()).setNotificationTicket(ticket);

        // Rebinds the cards after state 1 is stored, then setNotifState(1) swaps in the confirm
        // view and starts the timer.
        adapter.notifyTicketChanged();
        setNotifState(ticket.getState());

        // The ticket is stored in state 2 at once, but the confirm view and the scroll lock stay
        // until onNotifTimeout, because setNotifState(2) is not called here.
        ticket.setState(2);
        ((TicketsPresenter) getMvpPresenter()).setNotificationTicket(ticket);
    }

    private void onRefuseClicked(Performance ticket, View view) {
        Analytics.trackEvent("FILM_SESSION_NOTIFY_REFUSE");
        // Refusing has no confirm step: state 2 is stored, the cards are rebound, and the block is
        // hidden with scrolling unlocked at once.
        ticket.setState(2);
        ((TicketsPresenter) getMvpPresenter()).setNotificationTicket(ticket);
        adapter.notifyTicketChanged();
        hideNotif();
    }

    /**
     * State 0 shows the suggestion and locks scrolling, 1 shows the confirmation and arms the
     * timer, 2 hides both and unlocks; any other value changes nothing.
     */
    private void setNotifState(int state) {
        switch (state) {
            case 0:
                notifSuggestView.setVisibility(View.VISIBLE);
                notifConfirmView.setVisibility(View.GONE);
                setScrollEnabled(false);
                break;
            case 1:
                notifSuggestView.setVisibility(View.GONE);
                notifConfirmView.setVisibility(View.VISIBLE);
                // Cancels any earlier timer before replacing it, so only one timeout is pending;
                // the new one calls onNotifTimeout after 2000 ms.
                cancelNotifTimer();
                notifTimer = new NotifTimer(this::onNotifTimeout, 2000L);
                break;
            case 2:
                notifSuggestView.setVisibility(View.GONE);
                notifConfirmView.setVisibility(View.GONE);
                setScrollEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the main looper. hideNotif would re-enable scrolling through state 2 anyway; the
     * early return in setScrollEnabled makes that second call a no-op. The cards are rebound in the
     * ticket's state 2, so the list reports the centred ticket to the listener attached again.
     */
    private void onNotifTimeout() {
        setScrollEnabled(true);
        hideNotif();
        adapter.notifyTicketChanged();
    }

    /**
     * Replaced on each entry to state 1; cancelling it after its callback has run has no effect.
     */
    private NotifTimer notifTimer;

    private void cancelNotifTimer() {
        if (notifTimer != null) {
            notifTimer.cancel();
        }
    }

    private void hideNotif() {
        // Clearing the click listeners after the block is hidden stops the old lambdas from acting
        // on a ticket that is no longer shown.
        setNotifState(2);
        liveTicketNotifButtonOk.setOnClickListener(null);
        liveTicketNotifButtonDiscard.setOnClickListener(null);
    }

    private void setScrollEnabled(boolean enabled) {
        // The early return keeps adds and removes balanced, so the touch blocker and the scroll
        // listeners are never attached twice.
        if (ticketsDiscreteScrollView.isEnabled() == enabled) {
            return;
        }
        ticketsDiscreteScrollView.setEnabled(enabled);
        if (enabled) {
            ticketsDiscreteScrollView.removeOnItemTouchListener(touchBlocker);
            // Unlocking brings back the real dot count and reattaches the listeners; locking hides
            // the dots by passing 0 and detaches the listeners, so no item changes are reported
            // while locked.
            updateDots(adapter.getItemCount());
            attachScrollListeners();
        } else {
            ticketsDiscreteScrollView.addOnItemTouchListener(touchBlocker);
            updateDots(0);
            detachScrollListeners();
        }
    }

    private boolean scrollToRestoredTicket(List<Performance> tickets, Bundle savedInstanceState) {
        // Called with the fragment arguments. On a match the key is removed, so later loads fall
        // back to scrollToActiveTicket; a slug with no match leaves the key in place.
        if (savedInstanceState != null && savedInstanceState.containsKey(SELECTED_TICKET_KEY)) {
            String slug = savedInstanceState.getString(SELECTED_TICKET_KEY);
            for (int i = 0; i < tickets.size(); i++) {
                if (tickets.get(i).getSlug().equals(slug)) {
                    ticketsDiscreteScrollView.scrollToPosition(i);
                    savedInstanceState.remove(SELECTED_TICKET_KEY);
                    // A restored ticket that is already in state 2 opens the rating dialog.
                    if (tickets.get(i).hasState(2)) {
                        showRatingDialog();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private void showRatingDialog() {
        RatingDialog ratingDialog = new RatingDialog(getActivity());
        ratingDialog.show();
        // Results come back to this fragment as a RatingCallback, including onLowRating.
        ratingDialog
                .setRedirectToStore(false)
                .setMinStarsToStore(4)
                .setCallback(TicketsFragment.this)
                .showIfDue();
    }

    @Override
    public void showEmptyState() {
        content.setVisibility(View.GONE);
        emptyTicketsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSnackbar() {
        // Dismisses only the stored error snackbar, and only while it is still shown or queued.
        if (snackbar != null && snackbar.isShownOrQueued()) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showRemoveSuccess() {
        KassaSnackbar.makeFromResource(getView(), R.string.remove_ticket_success, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showRemoveConfirm() {
        // Each button is routed to the presenter; closing the dialog any other way calls neither
        // handler.
        new AlertDialog.Builder(getActivity(), R.style.BrendDialogTheme)
                .setMessage(R.string.remove_ticket_confirmation)
                .setNegativeButton(R.string.title_no, this::onRemoveCancelled)
                .setPositiveButton(R.string.title_yes, this::onRemoveConfirmed)
                .show();
    }

    private void onRemoveCancelled(DialogInterface dialog, int which) {
        ((TicketsPresenter) getMvpPresenter()).cancelRemove();
    }

    private void onRemoveConfirmed(DialogInterface dialog, int which) {
        // Flips the centred card back before the presenter goes on; this uses the holder last set
        // by ItemChangedListener.
        currentHolder.resetFlip();
        ((TicketsPresenter) getMvpPresenter()).singleTransformer();
    }

    @Override
    public void showLoading(boolean show) {
        loadingFrameLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRemoveError() {
        KassaSnackbar.makeFromResource(getView(), R.string.remove_ticket_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAddToCalendarConfirm() {
        new AlertDialog.Builder(getActivity(), R.style.BrendDialogTheme)
                .setMessage(R.string.add_ticket_to_calendar_confirmation)
                .setNegativeButton(R.string.title_no, this::onCalendarDeclined)
                .setPositiveButton(R.string.title_yes, this::onCalendarConfirmed)
                .show();
    }

    private void onCalendarDeclined(DialogInterface dialog, int which) {
        ((TicketsPresenter) getMvpPresenter()).clearCalendarTicket();
    }

    private void onCalendarConfirmed(DialogInterface dialog, int which) {
        ((TicketsPresenter) getMvpPresenter()).addToCalendar();
    }

    @Override
    public void openIntent(Intent intent) {
        // The card is flipped back before another activity is started.
        currentHolder.resetFlip();
        startActivity(intent);
    }

    @Override
    public void showRefreshError() {
        KassaSnackbar.makeFromResource(getView(), R.string.refresh_ticket_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRefreshSuccess() {
        KassaSnackbar.makeFromResource(getView(), R.string.refresh_ticket_success, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showConvertDialog() {
        DialogFragment newFragment = ConvertConfirmDialog.newInstance();
        // The fragment implements ConvertListener, and onConvertConfirmed carries the confirmation
        // on to the presenter.
        newFragment.setTargetFragment(this, 5);
        newFragment.show(getFragmentManager(), ConvertConfirmDialog.TAG);
    }

    @Override
    public void showConvertError() {
        KassaSnackbar.makeFromResource(getView(), R.string.convert_live_ticket_error, Snackbar.LENGTH_LONG).show();

    }

    @Override
    public void showConvertSuccess() {
        KassaSnackbar.makeFromResource(getView(), R.string.convert_live_ticket_success, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        ticketsLoadingProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContent() {
        content.setVisibility(View.VISIBLE);
        emptyTicketsContainer.setVisibility(View.GONE);
    }

    public void showHtmlTicket(Performance ticket) {
        // The tag check stops a second copy from opening, for example when a poster tap and
        // showRateIfNeeded both ask for it.
        if (getFragmentManager().findFragmentByTag("HtmlTicketFragment") == null) {
            HtmlTicketFragment dialogFragment = HtmlTicketFragment.newInstance(ticket);
            dialogFragment.setTargetFragment(this, 10);
            dialogFragment.show(getFragmentManager(), "HtmlTicketFragment");
        }
    }

    @Override
    public void showError(int resId) {
        showErrorSnackbar(resId);
        // Starts the activity's postponed enter transition, so an error does not leave it waiting.
        androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
    }

    private void showErrorSnackbar(int resId) {
        // Indefinite, so it stays until Retry is pressed or hideSnackbar dismisses it.
        snackbar = KassaSnackbar.makeFromResource(getView(), resId, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.title_retry, this::onRetryClicked);
        snackbar.show();
    }

    private void onRetryClicked(View view) {
        ((TicketsPresenter) getMvpPresenter()).observableTransformer();
    }

    @Override
    public void onConvertConfirmed() {
        // Flips the current card back before the presenter deletes the ticket.
        currentHolder.resetFlip();
        ((TicketsPresenter) getMvpPresenter()).deleteTicket();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tickets are reloaded for every result, whatever the request or result code.
        super.onActivityResult(requestCode, resultCode, data);
        ((TicketsPresenter) getMvpPresenter()).loadTickets(true);
    }

    @Override
    public void onPosterClicked(Performance ticket) {
        showHtmlTicket(ticket);
    }

    @Override
    public void onRemoveTicket(Performance ticket) {
        ((TicketsPresenter) getMvpPresenter()).setTicketToRemove(ticket);
    }

    @Override
    public void onAddToCalendar(Performance ticket) {
        ((TicketsPresenter) getMvpPresenter()).setCalendarTicket(ticket);
    }

    @Override
    public void onRefreshTicket(Performance ticket) {
        ((TicketsPresenter) getMvpPresenter()).cancelTicket(ticket);
    }

    @Override
    public void onConvertLiveTicket(Performance ticket) {
        ((TicketsPresenter) getMvpPresenter()).setTicketToDelete(ticket);
    }

    /**
     * Views
     **/
    private void bindViews(View view) {
        // Keeps the Unbinder returned by ButterKnife, which is the TicketsFragment_ViewBinding
        // instance.
        unbinder = ButterKnife.bind(this, view);
    }

    private void initPresenter() {
        // The adapter gets this fragment as its TicketActionListener, so card actions arrive at
        // the on... methods below.
        adapter = new TicketPreviewAdapter(this);
    }

    private void setupDiscreteScroll() {
        ticketsDiscreteScrollView.setAdapter(adapter);
        // The centred card is scaled up to 1.05 and its neighbours shrink down to 0.8.
        ticketsDiscreteScrollView.setItemTransformer(
                new com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder()
                        .setMaxScale(1.05f)
                        .setMinScale(0.8f)
                        .build()
        );
    }

    private void attachScrollListeners() {
        ticketsDiscreteScrollView.addScrollListener(scrollListener);
        ticketsDiscreteScrollView.addOnItemChangedListener(itemChangedListener);
    }

    private void detachScrollListeners() {
        ticketsDiscreteScrollView.removeScrollListener(scrollListener);
        ticketsDiscreteScrollView.removeItemChangedListener(itemChangedListener);
    }

    // Intercepts every touch so the list cannot be scrolled
    private class BlockTouchListener implements RecyclerView.OnItemTouchListener {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }

        /**
         * Events intercepted by onInterceptTouchEvent end here, and nothing is done with them.
         */
        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    private class ScrollListener implements DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> {

        @Override
        public void onScroll(float currentPosition, int currentIndex, int newIndex, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {
            // Here currentHolder is the parameter and hides the field. Once the scroll is at least
            // half a card away from centre in either direction (0.6 or -0.6), the leaving card
            // drops live mode and flips back.
            if (Math.abs(currentPosition) >= 0.5f && currentHolder != null) {
                TicketPreviewViewHolder ticketHolder = (TicketPreviewViewHolder) currentHolder;
                ticketHolder.setLiveTicketMode(false);
                ticketHolder.resetFlip();
            }
        }
    }

    private void updateDots(int count) {
        dotsIndicator.setCount(count);
        // The dots show only when there are at least two tickets: a count of 1 hides them and 2
        // shows them.
        dotsIndicator.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    private class ItemChangedListener implements DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder> {

        @Override
        public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
            // The holder can be null; the dots are still moved to the position.
            if (holder != null) {
                TicketPreviewViewHolder ticketHolder = (TicketPreviewViewHolder) holder;
                ticketHolder.setLiveTicketMode(true);
                TicketsFragment.this.currentHolder = ticketHolder;
                // Each newly centred ticket is checked again, so moving onto a state-0 ticket
                // shows its suggestion and locks the list.
                handleTicketState(adapter.getTicket(position));
            }
            if (dotsIndicator != null) {
                dotsIndicator.setIndicatorItem(position);
            }
        }
    }

    private class NotifTimer {
        private Handler handler;
        private Runnable action;

        public NotifTimer(Runnable runnable, long delayMills) {
            // Posting to the main looper runs the action on the UI thread, where the views it
            // touches live.
            handler = new Handler(Looper.getMainLooper());
            action = runnable;
            handler.postDelayed(action, delayMills);
        }

        public void cancel() {
            if (handler != null && action != null) {
                handler.removeCallbacks(action);
            }
        }
    }

    private void showRateIfNeeded() {
        Performance ticket = adapter.getTicket(ticketsDiscreteScrollView.getCurrentItem());
        // The HTML ticket is opened only when the ticket is not published.
        if (!ticket.isPublished()) {
            showHtmlTicket(ticket);
        }
    }

    @Override
    public void onLowRating(int stars) {
        Context context = getContext();
        // getContext is null once the fragment is detached; in that case no dialog is shown.
        if (context != null) {
            new AlertDialog.Builder(context, R.style.BrendDialogTheme)
                    .setMessage(R.string.rate_stars_dialog_bad_star)
                    .setNegativeButton(R.string.title_no, this::onRatingDeclined)
                    .setPositiveButton(R.string.title_yes, (di, i) -> this.onRatingFeedback(context, di, i))
                    .setOnCancelListener(this::onRatingDismissed)
                    .show();
        }
    }

    private void onRatingDeclined(DialogInterface di, int i) {
        ((TicketsPresenter) getMvpPresenter()).postponeRateStarsDialog();
        di.dismiss();
    }

    private void onRatingFeedback(Context context, DialogInterface di, int i) {
        // Opens an email chooser to the support address, with an empty body.
        TicketUtils.sendEmail(context,
                getString(R.string.support_custom_emailChooserTitle),
                getString(R.string.support_custom_email), "");
        ((TicketsPresenter) getMvpPresenter()).hideRateStarsDialog();
        di.dismiss();
    }

    private void onRatingDismissed(DialogInterface di) {
        ((TicketsPresenter) getMvpPresenter()).postponeRateStarsDialog();
        di.dismiss();
    }

}
