/*
 * Hosts the payment page in a WebView for WebViewPaymentPresenter, which on start calls
 * isPaymentReady and, if that is false, loadUrl. loadUrl reveals the view, loads the page once per
 * view and rebuilds the options menu so the refresh item appears. Navigation inside the page goes
 * through PaymentWebViewClient: one fixed offer prefix opens outside the app, and every other URL
 * is offered to the payment activity's handleRedirectUrl. On each resume the current URL is also
 * checked for a return link that starts with the app package name.
 */
package ru.rambler.buyticket.presentation.screens.payment_webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentFragment;
import ru.rambler.buyticket.utils.view.ViewUtils;
import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.ui.base.BasePresenter;

/**
 * Отображение окна веб вьюхи.
 */
public class WebViewPaymentFragment extends BasePaymentFragment implements WebViewPaymentView {
    @BindView(R.id.webView)
    WebView webView;

    private Menu menu;
    /**
     * Set by the first loadUrl. Later calls only reveal the view, so the page loads once per
     * fragment view.
     */
    private boolean urlLoaded = false;

    @Override
    public BasePresenter createPresenter() {
        return getWebViewPresenter();
    }

    public WebViewPaymentPresenter getWebViewPresenter() {
        return getComponent().getWebviewScreen();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new PaymentWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The refresh item is inflated only once the web view is visible; loadUrl calls
        // invalidateOptionsMenu so this runs again after it becomes visible.
        if (webView.getVisibility() == View.VISIBLE) {
            inflater.inflate(R.menu.menu_refresh_black, menu);
        }
        // Kept for onPageFinished, which hides the refresh item's loading state.
        this.menu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_refresh) {
            // Shows the loading state on the item; onPageFinished hides it once the reload
            // completes.
            ViewUtils.showRefreshAction(getActivity(), item);
            webView.reload();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();

        // Before any load getUrl can be null, which handleUrl treats as no redirect.
        String url = webView.getUrl();
        handleUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        urlLoaded = false;
        super.onDestroyView();
    }

    @Override
    public void loadUrl(String url) {
        getIntention();
        showContent();

        webView.setVisibility(View.VISIBLE);

        // Repeated presenter starts call this again; the flag keeps them from restarting an
        // already loaded page while still revealing the view.
        if (!urlLoaded) {
            webView.loadUrl(url);
            urlLoaded = true;
        }

        getActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean isPaymentReady() {
        Coupon coupon = getIntention().getPaymentInfo();

        // Besides an active coupon, requires the view to have been revealed, which this class does
        // in loadUrl.
        return coupon != null && coupon.isActive() && webView.getVisibility() == View.VISIBLE;
    }

    private void handleUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith(getContext().getPackageName())) {
            getPaymentActivity().onRedirect(url);
        }
    }

    private class PaymentWebViewClient extends WebViewClient {
        /**
         * Both overloads funnel into overrideUrl; returning true stops the WebView from loading
         * the URL itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return overrideUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return overrideUrl(request.getUrl().toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            ViewUtils.hideLoadingAction(menu, R.id.menu_refresh);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (DebugFlags.isDebug()) {
                handler.proceed();
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        }

        private boolean overrideUrl(final String url) {
            // URLs with this prefix are handed to an external viewer via ACTION_VIEW instead of
            // loading in the app.
            if (url.startsWith("https://m.money.yandex.ru/pays/offer")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            // Otherwise the payment activity decides; its result is returned as-is, so false lets
            // the WebView load the page.
            return WebViewPaymentFragment.this.getPaymentActivity().handleRedirectUrl(url);
        }
    }
}
