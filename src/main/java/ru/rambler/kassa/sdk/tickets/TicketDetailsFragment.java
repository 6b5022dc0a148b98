/*
 * Shows one ticket and lets the user flip it, activate it, download its PDF, delete it or ask for
 * a refund. onCreate reads the ticket and a lock flag from the arguments, and onCreateView builds
 * a view through TicketViewFactory only when a ticket is present. The injected refund presenter is
 * attached in onStart and detached in onStop, and the view's refresh starts and stops at the same
 * points. User actions go to the presenter, whose answers come back through the TicketView
 * callbacks; these ignore results while the fragment is not added. Three optional listeners report
 * ticket updates, the end of the fade-out animation and a request to close.
 */
package ru.rambler.kassa.sdk.tickets;

import android.animation.Animator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;

import javax.inject.Inject;

import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.data.vo.Agreement;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.domain.vo.Ticket;
import ru.rambler.kassa.sdk.notifications.NotificationCanceller;
import ru.rambler.kassa.sdk.presenter.RefundPresenter;
import ru.rambler.kassa.sdk.tickets.base.TicketContract;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;
import ru.rambler.kassa.sdk.ui.CommonUtils;
import ru.rambler.kassa.sdk.ui.TicketDownloader;
import ru.rambler.kassa.sdk.view.TicketView;

public class TicketDetailsFragment extends Fragment implements View.OnClickListener, TicketView {

    /**
     * Argument key for the serialized ticket; the other three keys are private and hold saved
     * state and the lock flag.
     */
    public static final String BUNDLE_TICKET = "bundle_ticket";
    private static final String BUNDLE_TICKET_SIDE = "bundle_ticket_side";
    private static final String BUNDLE_TICKET_ID = "bundle_ticket_id";
    private static final String BUNDLE_TICKET_LOCKED = "bundle_ticket_locked";

    /**
     * Request codes that tie the permission and settings results back to the requests this
     * fragment made.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 213;
    private static final int REQUEST_APP_SETTINGS = 756;

    @Inject RefundPresenter presenter;

    private TicketContract ticketView;
    private Ticket ticket;

    /**
     * Which face of the ticket to show; it stays 0 unless restoreTicketSide finds a saved side for
     * the same order.
     */
    private int ticketSide = 0;

    /**
     * Created for each refund in startRefund; every refund outcome path closes it through
     * dismissProgress.
     */
    private ProgressDialog progressDialog;
    private AnimationEndListener animationEndListener;
    private CloseListener closeListener;
    private UpdateListener updateListener;
    /**
     * Read only from the arguments and passed to the view when it is built.
     */
    private boolean ticketLocked;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.layout_container, viewGroup, false);
        // Must run after onCreate has read the ticket, since the view is built only when a ticket
        // is present.
        initTicketView(view);
        return view;
    }

    public void setAnimationEndListener(AnimationEndListener fadeOutListener) {
        this.animationEndListener = fadeOutListener;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void showError(Throwable t) {
        // A failure reported here also closes the refund progress dialog via showEmptyRefundError,
        // so the non-cancellable dialog does not stay on screen.
        if (isAdded()) {
            showEmptyRefundError();
        }
    }

    @Override
    public void showActivationInfo(Agreement response, String ticketKey) {
    }

    @Override
    public void showTicketInfo(Agreement response, String ticketKey) {
        // Results that arrive after the fragment has left its activity are dropped, because the
        // dialogs need an attached activity.
        if (isAdded()) {
            handleRefundResponse(response, ticketKey);
        }
    }

    @Override
    public VirtualTicketSwipeView.SwipeState getTicketSwipeView() {
        return ticketView.getVVVTSate();
    }

    @Override
    public void showTicket(@NonNull Ticket ticket) {
        // Keep the field in step with the view so getTicket, saved state and later actions use the
        // refreshed ticket.
        if (isAdded()) {
            this.ticket = ticket;
            ticketView.setTicket(ticket);
            if (updateListener != null) {
                updateListener.onTicketUpdated(ticket);
            }
        }
    }

    @Override
    public Ticket getTicket() {
        return ticket;
    }

    @Override
    public boolean hasData() {
        return ticket != null;
    }

    /**
     * A refund shows its own progress dialog; removal and activation show no progress.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void removeTicket(Ticket ticket) {
        // Confirms activation with a snackbar, locks swiping and redraws the view with the ticket
        // passed in, without replacing the stored ticket field.
        if (isAdded() && ticket != null) {
            Snackbar.make(getView(), getString(R.string.ticket_activated), Snackbar.LENGTH_LONG).show();
            ticketView.setSwipeLocked(true);
            ticketView.setTicket(ticket);
            if (updateListener != null) {
                updateListener.onTicketUpdated(ticket);
            }
        }
    }

    @Override
    public void showFailure(Throwable t) {
        if (isAdded()) {
            // Only API errors get a dialog with the server's message, but any failure unlocks the
            // swipe again.
            if (t instanceof ApiException) {
                showVvvError(((ApiException) t).getApiMessage());
            }
            ticketView.setSwipeLocked(false);
        }
    }

    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    private void showVvvError(String message) {
        String messageToShow;
        // A null or empty server message falls back to the generic text.
        if (TextUtils.isEmpty(message)) {
            messageToShow = getContext().getString(R.string.ticket_vvv_error_info);
        } else {
            messageToShow = message;
        }
        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setTitle(getContext().getString(R.string.ticket_vvv_error))
                .setMessage(messageToShow)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().inject(this);
        // readArguments must come before restoreTicketSide, which compares the saved order key
        // with the ticket just read.
        readArguments();
        restoreTicketSide(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // ticketView exists only when a ticket was present, so the order key can be saved
        // alongside the side.
        if (ticketView != null) {
            outState.putInt(BUNDLE_TICKET_SIDE, ticketView.getCurrentShownSide());
            outState.putString(BUNDLE_TICKET_ID, ticket.getOrderKey());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);

        if (ticketView != null) {
            // Refresh runs only while the fragment is started; onStop stops it before detaching
            // the presenter.
            ticketView.startRefresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        detachTicketView();
        presenter.detachView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Forwards visibility changes so the view can show or hide its details.
        if (ticketView != null) {
            ticketView.setDetailsVisible(isVisibleToUser);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_remove_ticket) {
            confirmRemove();
        } else if (v.getId() == R.id.button_refund_ticket) {
            confirmRefund();
        }
    }

    private void restoreTicketSide(Bundle bundle) {
        // The saved side applies only to the same order; for example, saved key A with side 1 and
        // arguments now carrying ticket B leaves the side at 0.
        if (bundle != null && ticket != null && bundle.containsKey(BUNDLE_TICKET_ID) && bundle.containsKey(BUNDLE_TICKET_SIDE)) {
            if (ticket.getOrderKey().equals(bundle.getString(BUNDLE_TICKET_ID))) {
                ticketSide = bundle.getInt(BUNDLE_TICKET_SIDE);
            }
        }
    }

    private void initTicketView(View viewContainer) {
        if (ticket != null) {
            FrameLayout container = (FrameLayout) viewContainer;

            // The factory inflates a layout into the container; the ticket view is looked up by id
            // inside it and cast to the contract.
            ticketView = (TicketContract) TicketViewFactory.createView(getActivity(), ticket, container)
                    .findViewById(R.id.ticketView);
            View view = ticketView.getView();

            ticketView.setTicket(ticket);
            view.setVisibility(View.VISIBLE);
            ticketView.setTicketSide(ticketSide);
            ticketView.setDeleteTicketClickListener(this);
            ticketView.setRefundTicketClickListener(this);
            ticketView.setTicketActivationListener(new TicketContract.ActivationListener() {
                @Override
                public void onActivationRequested() {
                    presenter.activateTicket(ticket.getOrderKey());
                }
            });
            ticketView.setTicketPdfDownloadRequestListener(new TicketContract.PdfDownloadListener() {
                @Override
                public void onDownloadRequested() {
                    downloadPdf();
                }
            });
            ticketView.setTicketLockState(ticketLocked);
        }
    }

    /**
     * Checks run in this order: an already downloaded file opens at once, with no network or
     * permission needed; otherwise the network must be up, and then storage permission decides
     * between downloading now and asking for it.
     */
    private void downloadPdf() {
        File file = TicketDownloader.getTicketFile(ticket);
        if (file.exists()) {
            TicketDownloader.openPdf(file, getContext());
        } else {
            if (CommonUtils.isNetworkConnected(getContext())) {
                if (TicketDownloader.hasStoragePermission(getContext())) {
                    TicketDownloader.openOrDownloadTicket(ticket, getContext());
                } else {
                    showStoragePermissionRationale();
                }
            } else {
                CommonUtils.showConnectionInfoDialog(getContext());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_WRITE_EXTERNAL_STORAGE) {
            // An empty result array, as when the request is interrupted, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TicketDownloader.openOrDownloadTicket(ticket, getContext());
            } else {
                showPermissionDenied();
            }
        }
    }

    private void showPermissionDenied() {
        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setMessage(R.string.external_storage_permission_denied)
                .setNegativeButton(R.string.no_thanks, null)
                .setPositiveButton(R.string.external_storage_permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Returning from settings lands in onActivityResult with this code, where
                        // the permission is checked again.
                        TicketDownloader.openAppSettings(TicketDetailsFragment.this, REQUEST_APP_SETTINGS);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APP_SETTINGS) {
            // Downloads only if the permission was granted in settings; otherwise nothing happens.
            if (TicketDownloader.hasStoragePermission(getContext())) {
                TicketDownloader.openOrDownloadTicket(ticket, getContext());
            }
        }
    }

    private void showStoragePermissionRationale() {
        new AlertDialog.Builder(getContext(), R.style.BrendDialogTheme)
                .setMessage(R.string.external_storage_permission)
                .setPositiveButton(R.string.turn_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TicketDownloader.requestStoragePermission(TicketDetailsFragment.this, PERMISSION_WRITE_EXTERNAL_STORAGE);
                    }
                }).create()
                .show();
    }

    private void handleRefundResponse(Agreement response, String ticketKey) {
        // The progress dialog from startRefund ends before the outcome dialog opens.
        dismissProgress();
        processRefundResponse(response, ticketKey);
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void processRefundResponse(final Agreement agreement, String ticketKey) {
        // A null agreement is treated as an empty server reply.
        if (agreement == null) {
            showEmptyRefundError();
        } else {
            showRefundDialog(agreement);
            // Any non-null reply cancels the ticket's notification, accepted or not; only an
            // accepted refund also fades the ticket out.
            NotificationCanceller.cancel(ticketKey, getActivity());
            if (agreement.isAccepted()) {
                fadeOutTicket();
            }
        }
    }

    private void showEmptyRefundError() {
        dismissProgress();

        Activity activity = getActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BrendDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(activity.getString(R.string.refund_empty_response));
        builder.setPositiveButton(R.string.title_ok, null);

        builder.show();
    }

    private void showRefundDialog(final Agreement agreement) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BrendDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(getRefundMessage(agreement, getActivity()));
        builder.setPositiveButton(R.string.title_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closing happens only after the user acknowledges an accepted refund;
                // PayedTicketFragment's close listener finishes the activity.
                if (agreement.isAccepted() && closeListener != null) {
                    closeListener.onClose();
                }
            }
        });

        builder.show();
    }

    private void fadeOutTicket() {
        if (ticketView != null) {
            // Fades to transparent while shrinking to 20% over 500 ms; the listener receives the
            // ticket captured at this moment.
            ticketView.getView().animate()
                    .alpha(0)
                    .scaleX(0.2f)
                    .scaleY(0.2f)
                    .setDuration(500)
                    .setListener(new FadeOutListener(ticket))
                    .start();
        }
    }

    private void confirmRefund() {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.BrendDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(R.string.confirmation_refund_ticket);
        builder.setNegativeButton(R.string.title_no, null);
        builder.setPositiveButton(R.string.title_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Reads the ticket at tap time, so a ticket refreshed while the dialog was open is
                // the one refunded.
                startRefund(ticket.getOrderKey(), activity);
            }
        });

        builder.show();
    }

    private void startRefund(String ticketOrderKey, Activity activity) {
        progressDialog = new ProgressDialog(activity, R.style.BrendDialogTheme);
        progressDialog.setMessage(activity.getString(R.string.refund_ticket_dialog_text));
        // Not cancellable, so it stays until showTicketInfo or showError dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        presenter.refundTicket(ticketOrderKey);
    }

    private void confirmRemove() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BrendDialogTheme);
        builder.setCancelable(true);
        builder.setMessage(R.string.confirmation_remove_ticket);
        builder.setNegativeButton(R.string.title_no, null);
        builder.setPositiveButton(R.string.title_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The notification is cancelled and the fade starts right away, without waiting
                // for the presenter's delete result.
                NotificationCanceller.cancel(ticket.getOrderKey(), getActivity());
                presenter.deleteTicket(ticket.getOrderKey());

                fadeOutTicket();
            }
        });

        builder.show();
    }

    private String getRefundMessage(Agreement agreement, Activity activity) {
        // An accepted refund always shows refund_success; otherwise the server's title is used,
        // and an empty title falls back to refund_banned, so a rejected refund with title "" shows
        // refund_banned.
        String refundMessage = agreement.getTitle();
        if (agreement.isAccepted()) {
            refundMessage = activity.getString(R.string.refund_success);
        }
        if (TextUtils.isEmpty(refundMessage)) {
            refundMessage = activity.getString(R.string.refund_banned);
        }
        return refundMessage;
    }

    @Override
    public boolean canRetry() {
        return false;
    }

    @Override
    public void hideProgress() {
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(BUNDLE_TICKET)) {
                // Without this key the ticket stays null and no ticket view is built.
                ticket = (Ticket) args.getSerializable(BUNDLE_TICKET);
            }
            ticketLocked = args.getBoolean(BUNDLE_TICKET_LOCKED, false);
        }
    }

    private void detachTicketView() {
        if (ticketView != null) {
            ticketView.stopRefresh();
        }
    }

    public interface CloseListener {

        void onClose();

    }

    public interface AnimationEndListener {

        void onTicketFadedOut(Animator animation, Ticket ticket);

    }

    public interface UpdateListener {

        void onTicketUpdated(Ticket ticket);

    }

    private class FadeOutListener implements Animator.AnimatorListener {

        /**
         * Captured when the animation starts, so the end callback reports the ticket that faded
         * even if the fragment's field has changed since.
         */
        private final Ticket ticket;

        FadeOutListener(Ticket ticket) {
            this.ticket = ticket;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only the end event is forwarded, and the listener is read when the animation ends,
            // not when it starts.
            if (animationEndListener != null) {
                animationEndListener.onTicketFadedOut(animation, ticket);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
