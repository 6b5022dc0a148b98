/*
 * Implements StateView by switching the visibility of views found by fixed ids (content, empty,
 * text_error, loading, layout_error, button_retry) and by showing snackbars. Each show method
 * except showRetryableError first records a ViewState, then hides every view through hideAllViews
 * and shows one. If contentView was never bound, it reports an exception through ErrorReporter
 * instead of touching views. The retry button and the retry snackbar actions call the presenter's
 * loadData. When the presenter reports no network, the error paths ask it to start network
 * listening, so NetworkAwarePresenter reloads on reconnect.
 */
package ru.rambler.kassa.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.exception.ApiException;
import ru.rambler.buyticket.utils.DeepLinkUtils;
import ru.rambler.kassa.api.model.UnboundViewException;
import ru.rambler.kassa.events.ErrorReporter;
import ru.rambler.kassa.widget.KassaSnackbar;

public abstract class StateViewFragment<Presenter extends NetworkAwarePresenter>
        extends MvpFragment<Presenter>
        implements StateView {

    private ViewGroup errorLayout;
    private View loadingView;
    private TextView emptyView;
    private TextView errorTextView;
    private Snackbar snackbar;
    private Button retryButton;
    protected View contentView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only emptyView, errorLayout and retryButton are null-checked later, so layouts must
        // contain content, loading and text_error.
        contentView = view.findViewById(R.id.content);
        emptyView = view.findViewById(R.id.empty);
        errorTextView = view.findViewById(R.id.text_error);
        loadingView = view.findViewById(R.id.loading);
        errorLayout = view.findViewById(R.id.layout_error);
        retryButton = view.findViewById(R.id.button_retry);

        // The layout must contain button_retry, because the click listener is set without a null
        // check.
        view.findViewById(R.id.button_retry)
                .setOnClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View v) {
        getPresenter().loadData();
    }

    @Override
    public void showContent() {
        setViewState(ViewState.SUCCESS);
        // Guards views that are unbound, for example before onViewCreated or after the view is
        // destroyed.
        if (contentView == null) {
            ErrorReporter.report(new UnboundViewException());
        } else {
            hideAllViews();
            contentView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the layout has no empty view, the screen shows nothing after hideAllViews.
     */
    public void showEmptyMessage(int messageId) {
        setViewState(ViewState.EMPTY);
        if (contentView == null) {
            ErrorReporter.report(new UnboundViewException());
        } else {
            hideAllViews();
            if (emptyView != null) {
                emptyView.setText(messageId);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showError(Throwable throwable) {
        setViewState(ViewState.ERROR);
        if (contentView == null) {
            ErrorReporter.report(new UnboundViewException());
        } else {
            hideAllViews();
            // Without network, the presenter listens for reconnection, and onNetworkAvailable
            // reloads the data.
            if (!getPresenter().isNetworkAvailable()) {
                getPresenter().startNetworkListening();
                showErrorText(contentView.getContext().getString(
                                                        R.string.error_no_connection
                ));
            } else if (throwable instanceof ApiException) {
                showErrorText(((ApiException) throwable).getApiMessage());
            } else {
                showErrorText(contentView.getContext()
                        .getString(R.string.error_loading));
            }
        }
    }

    @Override
    public void showErrorWithContent(Throwable throwable) {
        setViewState(ViewState.ERROR);
        if (contentView == null) {
            ErrorReporter.report(new UnboundViewException());
        } else {
            hideAllViews();
            contentView.setVisibility(View.VISIBLE);
            // The error goes to a snackbar, so the visible content is not replaced.
            showRetryableError(throwable);
        }
    }

    @Override
    public void showRetryableError(Throwable throwable) {
        // Offline also starts listening, so a reconnect reloads and hides this snackbar through
        // hideError.
        if (!getPresenter().isNetworkAvailable()) {
            getPresenter().startNetworkListening();
            showRetrySnackbar(R.string.error_no_connection);
        } else if (throwable instanceof ApiException) {
            ApiException apiException = ((ApiException) throwable);
            // Action 2 (redirect) when the session has expired, else 1 (retry), so an expired
            // session offers openNetworkSettings instead of a reload.
            showSnackbar(
                    apiException.getApiMessage(),
                    apiException.isSessionExpired() ?
                            2 :
                            1
            );
        } else {
            showRetrySnackbar(R.string.error_loading);
        }
    }

    @Override
    public void showNetworkSettings() {
        // Reached from the redirect snackbar action through the presenter's openNetworkSettings.
        DeepLinkUtils.rateApp(getActivity());
    }

    @Override
    public void showEmpty() {
        showEmptyMessage(R.string.empty_results);
    }

    protected void showErrorText(String text) {
        // errorTextView is used without a null check, so it must be bound.
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(text);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        // Dismissed so the inline error text and a snackbar never show together.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void showLoading() {
        setViewState(ViewState.PENDING);
        if (contentView == null) {
            ErrorReporter.report(new RuntimeException("content == null"));
        } else {
            hideAllViews();
            // Offline shows a retry snackbar but, unlike showError, does not start network
            // listening.
            if (getPresenter().isNetworkAvailable()) {
                if (shouldShowLoadingIndicator()) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                showRetrySnackbar(R.string.error_no_connection);
            }
        }
    }

    public void showSnackbar(String text, int action) {
        showSnackbarWithDuration(text, action, Snackbar.LENGTH_INDEFINITE);
    }

    // action 1 adds a retry button, action 2 a redirect button
    public void showSnackbarWithDuration(String text, int action, int duration) {
        // Uses the fragment's root view; only the latest snackbar is kept in the field, and that
        // one is what hideError dismisses.
        snackbar = KassaSnackbar.make(getView(), text, duration);
        // Any other action value gives a snackbar with no button.
        if (action == 1) {
            snackbar.setAction(R.string.title_retry, this::onSnackbarRetry);
        } else if (action == 2) {
            snackbar.setAction(R.string.title_redirect, this::onOpenSettingsClick);
        }
        snackbar.show();
    }

    private void onSnackbarRetry(View view) {
        getPresenter().loadData();
    }

    private void onOpenSettingsClick(View view) {
        getPresenter().openNetworkSettings();
    }

    private void showRetrySnackbar(@StringRes int text) {
        // Indefinite, so it stays until retried, dismissed by hideError or replaced.
        snackbar = KassaSnackbar.makeFromResource(getView(), text, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.title_retry, this::onRetrySnackbarClick);
        snackbar.show();
    }

    private void onRetrySnackbarClick(View view) {
        getPresenter().loadData();
    }

    protected void hideAllViews() {
        // Callers check contentView first; loadingView and errorTextView are assumed bound.
        contentView.setVisibility(View.GONE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        errorTextView.setVisibility(View.GONE);

        // Also dismisses any snackbar, so each new state starts clean.
        hideError();
    }

    @Override
    public void hideError() {
        // Checks both null and isShown, so it works before any snackbar is made.
        if (snackbar !=null && snackbar.isShown()) {
            snackbar.dismiss();
        }
    }

    public void hideRetryButton() {
        // Hides only the inline button; snackbar retry actions are not affected.
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing here; subclasses override it to follow state changes.
     */
    public void setViewState(ViewState sItateViewPending) {

    }

    /**
     * Override to return false to keep the spinner hidden while the other views are still cleared.
     */
    public boolean shouldShowLoadingIndicator() {
        return true;
    }

    /**
     * PENDING is set by showLoading, SUCCESS by showContent, ERROR by both error displays and
     * EMPTY by showEmptyMessage.
     */
    public enum ViewState {
        PENDING,
        SUCCESS,
        ERROR,
        EMPTY
    }

}
