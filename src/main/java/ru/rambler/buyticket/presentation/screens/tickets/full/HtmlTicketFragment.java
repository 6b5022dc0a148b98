/*
 * Displays a ticket as an HTML page inside a bottom-sheet dialog and acts as the view for
 * TicketPresenter. onCreate hands the presenter the Performance from the arguments. Once the
 * dialog exists, onActivityCreated wires the bottom sheet, sizes it to the display and configures
 * the web view. TicketWebClient forwards page events and JavascriptBridge forwards calls from the
 * page's script to the presenter. The presenter answers through the TicketView methods here,
 * switching between progress, error and ticket states. A conversion travels from page to
 * presenter, then ConvertConfirmDialog, then onConvertConfirmed, and back to the presenter.
 */
package ru.rambler.buyticket.presentation.screens.tickets.full;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.di.AppComponent;
import ru.rambler.buyticket.data.vo.Performance;
import ru.rambler.buyticket.presentation.widget.TicketWebView;
import ru.rambler.kassa.ui.base.BasePresenterBottomSheet;

public class HtmlTicketFragment extends BasePresenterBottomSheet<TicketPresenter> implements TicketView, ConvertConfirmDialog.ConvertListener {

    @BindView(R.id.ticket_webview)
    TicketWebView ticketWebView;
    @BindView(R.id.view_refresh_pending)
    View viewRefreshPending;
    @BindView(R.id.progress_view)
    View viewProgress;
    @BindView(R.id.loading_frame_layout)
    FrameLayout loadingFrameLayout;
    @BindView(R.id.button_refresh)
    View buttonRefresh;
    @BindView(R.id.error_view)
    View viewErrorContainer;
    @BindView(R.id.error_text_view)
    TextView errorTextView;
    /**
     * Created only in setupBottomSheet, and only when the sheet's behavior is a
     * BottomSheetBehavior. The view methods that use it assume that has happened.
     */
    private BottomSheetListener bottomSheetListener;
    /**
     * Set once the ticket is converted or closed, so a later showTicket from a finished page load
     * cannot bring the content back.
     */
    private boolean converted;

    /**
     * The Performance goes into the arguments bundle so it survives the fragment being recreated.
     * onCreate reads it back under the same key.
     */
    public static HtmlTicketFragment newInstance(Performance performance) {
        final HtmlTicketFragment fragment = new HtmlTicketFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_ticket_id", performance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TicketPresenter createPresenter() {
        return AppComponent.getInstance().ticketPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reads this ticket in onStart2, isTicketPickedOff and every load, activate
        // and convert call, so it has to be set here first.
        getPresenter().setTicket((Performance) getArguments().getSerializable("bundle_ticket_id"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_html_ticket, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // unbinder belongs to the base class. Binding fills the @BindView fields and attaches the
        // refresh and close click handlers.
        unbinder = ButterKnife.bind(this, view);
    }

    /**
     * Runs when the dialog and its window exist. setupBottomSheet creates bottomSheetListener,
     * which later presenter callbacks such as showTicket and showErrorState dereference.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        setupBottomSheet(getView(), dialog);
        fitToScreen(getView());
        setupWebView();
    }

    @OnClick(R.id.button_refresh)
    void onRefreshButtonClicked() {
        getPresenter().refreshTicket();
    }

    @OnClick(R.id.view_ticket_close)
    void onTicketCloseButtonPressed() {
        getPresenter().onCloseTicket();
    }

    /**
     * Called with false for a close and true for a successful conversion. The sheet stops
     * resisting drags and is set to hidden, and onStateChanged then dismisses the dialog on
     * STATE_HIDDEN. Only a conversion reports RESULT_OK to the target fragment, or shows a long
     * toast when there is no target.
     */
    @Override
    public void onTicketConverted(boolean ticketClosed) {
        converted = true;
        bottomSheetListener.setTicketShown(false);
        bottomSheetListener.behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        if (ticketClosed) {
            if (hasTargetFragment()) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            } else {
                Toast.makeText(getActivity(), R.string.live_ticket_has_been_converted, Toast.LENGTH_LONG).show();
            }
        }
    }

    private boolean hasTargetFragment() {
        return getTargetFragment() != null;
    }

    @Override
    public void expandBottomSheet() {
        bottomSheetListener.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Swaps the refresh button for a spinning indicator. The animator is stored in the view's tag
     * so hideContent can find and cancel it later.
     */
    @Override
    public void showRefreshPending() {
        buttonRefresh.setVisibility(View.GONE);
        viewRefreshPending.setVisibility(View.VISIBLE);
        Animator rotate = AnimatorInflater.loadAnimator(getContext(), R.anim.rotate_infinite);
        rotate.setTarget(viewRefreshPending);
        viewRefreshPending.setTag(rotate);
        rotate.start();
    }

    @Override
    public void loadTicketUrl(String url) {
        ticketWebView.loadUrl(url);
    }

    @Override
    public void showProgress() {
        hideContent();
        viewProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLiveTicketError() {
        errorTextView.setText(R.string.live_ticket_error);
        showErrorState();
    }

    @Override
    public void showNoConnectionError() {
        errorTextView.setText(R.string.error_no_connection);
        showErrorState();
    }

    /**
     * Clears ticketShown first so the sheet can be dragged closed again while the error text and
     * refresh button are visible.
     */
    private void showErrorState() {
        bottomSheetListener.setTicketShown(false);
        hideContent();
        viewRefreshPending.setVisibility(View.GONE);
        viewErrorContainer.setVisibility(View.VISIBLE);
        buttonRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * Ignored after a conversion or close. Otherwise it marks the ticket as shown, which makes the
     * sheet resist dragging. The web view then fades in over 300 ms, and setFillAfter keeps it at
     * full opacity afterwards.
     */
    @Override
    public void showTicket() {
        if (converted) {
            return;
        }

        bottomSheetListener.setTicketShown(true);
        hideContent();
        ticketWebView.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        ticketWebView.startAnimation(animation);
    }

    /**
     * Hides the error, web view and progress states and stops any refresh spinner. The refresh
     * button is left alone, so only showRefreshPending and showErrorState change it.
     */
    @Override
    public void hideContent() {
        viewErrorContainer.setVisibility(View.GONE);
        ticketWebView.setVisibility(View.GONE);
        viewProgress.setVisibility(View.GONE);
        viewRefreshPending.clearAnimation();
        // The tag holds an Animator only after showRefreshPending has run. Before that it is null,
        // and the instanceof check skips the cancel.
        if (viewRefreshPending.getTag() instanceof Animator) {
            ((Animator) viewRefreshPending.getTag()).cancel();
        }
    }

    /**
     * Forwards the fragment's resume, and below its pause, to the web view so page processing
     * follows the fragment's lifecycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        ticketWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        ticketWebView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ticketWebView.clearAnimation();
    }

    @Override
    public void onDestroyView() {
        ticketWebView.destroy();
        super.onDestroyView();
    }

    /**
     * Opens a link that the presenter kept out of the web view in an external activity, then
     * closes the ticket dialog.
     */
    @Override
    public void openInBrowser(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        getDialog().dismiss();
    }

    /**
     * The hop is needed because showing a dialog fragment has to happen on the main thread.
     */
    @Override
    public void showConvertConfirm() {
        // Called from the JavaScript bridge thread
        getActivity().runOnUiThread(this::showConvertDialog);
    }

    /**
     * The request code 5 is stored as the target request code. The confirm dialog reaches
     * onConvertConfirmed on this fragment through its target.
     */
    private void showConvertDialog() {
        final DialogFragment dialog = ConvertConfirmDialog.newInstance();
        dialog.setTargetFragment(this, 5);
        dialog.show(getFragmentManager(), ConvertConfirmDialog.TAG);
    }

    @Override
    public void setLoadingVisible(final boolean visible) {
        loadingFrameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoConnectionToast() {
        Toast.makeText(getActivity(), R.string.error_no_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sizes the root view to the display size and applies the same LayoutParams object to the web
     * view. The sheet's parent gets a transparent background. For example, on a 1080×1920 display
     * both views get width 1080 and height 1920.
     */
    private void fitToScreen(View view) {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = size.x;
        layoutParams.height = size.y;
        view.setLayoutParams(layoutParams);

        ticketWebView.setLayoutParams(layoutParams);

        ViewCompat.setBackground((View) view.getParent(), new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The root's parent is the bottom-sheet container. If its behavior is a BottomSheetBehavior,
     * the listener is attached, and the dialog's show event makes the presenter expand the sheet.
     * Otherwise bottomSheetListener stays null.
     */
    private void setupBottomSheet(View view, Dialog dialog) {
        final View parent = (View) view.getParent();
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetListener = new BottomSheetListener(bottomSheetBehavior);
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetListener);
            dialog.setOnShowListener(this::onDialogShown);
        }
    }

    private void onDialogShown(DialogInterface dialog) {
        getPresenter().singleTransformer();
    }

    /**
     * Script and DOM storage are enabled for the ticket page, and the bridge is exposed to it as
     * JavaScriptInterface. The cache is bypassed and cleared so loads never reuse cached
     * responses. Hardware layers are used from KitKat on and software layers before it.
     */
    private void setupWebView() {
        ticketWebView.setWebViewClient(new TicketWebClient());
        ticketWebView.getSettings().setJavaScriptEnabled(true);
        ticketWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        ticketWebView.addJavascriptInterface(new JavascriptBridge(), "JavaScriptInterface");
        ticketWebView.getSettings().setDomStorageEnabled(true);
        ticketWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        ticketWebView.clearCache(true);
        ticketWebView.setBackgroundColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ticketWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            ticketWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public void onConvertConfirmed() {
        getPresenter().convertTicket();
    }

    private class JavascriptBridge {
        @JavascriptInterface
        public void onTicketPickedOff() {
            getPresenter().activateTicket();
        }

        @JavascriptInterface
        public void onTicketWantToClose() {
            getPresenter().onCloseTicket();
        }

        @JavascriptInterface
        public boolean isTicketPickedOff() {
            return getPresenter().isTicketPickedOff();
        }

        @JavascriptInterface
        public void onBackPressed() {
            getActivity().onBackPressed();
        }

        /**
         * Only logs the page's message at debug level and leaves the screen state unchanged.
         */
        @JavascriptInterface
        public void showError(String error) {
            Log.d(HtmlTicketFragment.class.getName(), "Time: " + error);
        }

        @JavascriptInterface
        public void onLiveTicketConvertClicked() {
            getPresenter().onConvertRequested();
        }

        /**
         * Always reports to the page that conversion is available.
         */
        @JavascriptInterface
        public boolean isLiveTicketConvertEnabled() {
            return true;
        }
    }

    private class TicketWebClient extends WebViewClient {

        /**
         * Both error overloads end in the presenter's getRouter, which shows the live ticket
         * error. This overload does not call super.
         */
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            getPresenter().getRouter();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            getPresenter().getRouter();
        }

        /**
         * Runs after every finished load, so each load ends with showTicket unless the ticket was
         * already converted or closed.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            getPresenter().observableTransformer();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return getPresenter().handleUrl(url);
        }

        /**
         * The request-based overload makes the same check using the request's URL as a string.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return getPresenter().handleUrl(request.getUrl().toString());
        }
    }

    /**
     * Keeps the sheet pinned open while a loaded ticket is shown. Drags are turned back to
     * expanded and any upward slide expands the sheet. When the sheet becomes hidden, the dialog
     * is dismissed.
     */
    private class BottomSheetListener extends BottomSheetBehavior.BottomSheetCallback {
        private BottomSheetBehavior behavior;
        private boolean ticketShown;

        public BottomSheetListener(BottomSheetBehavior behavior) {
            this.behavior = behavior;
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // isAdded prevents dismissing a fragment that is no longer attached to its activity.
            if (newState == BottomSheetBehavior.STATE_HIDDEN && isAdded()) {
                dismiss();
            } else if (ticketShown && ticketWebView != null && ticketWebView.isTicketLoaded() && newState == BottomSheetBehavior.STATE_DRAGGING) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
            // A positive offset means the sheet is above its collapsed position, for example 0.3
            // part-way up. With the ticket shown, any such slide snaps it to expanded.
            if (slideOffset > 0.0f && ticketShown) {
                expandBottomSheet();
            }
        }

        private void setTicketShown(boolean ticketShown) {
            this.ticketShown = ticketShown;
        }
    }
}
