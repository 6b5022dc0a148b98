/*
 * WebViewClient that keeps every navigation inside the WebView and reports each load's outcome to
 * a Callback. A connection-level error marks the page as failed, so the onPageFinished that
 * follows reports nothing, and then the flag resets for the next load. In non-debug builds an SSL
 * error cancels the load and reports an SSL failure.
 */
package ru.rambler.popcorn.sdk.presentation.web;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.rambler.kassa.DebugFlags;

public class AuthWebViewClient extends WebViewClient {
    private Callback callback;
    // Set when a load error occurred, so the following onPageFinished is not reported as success
    private boolean pageFailed;

    public AuthWebViewClient(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (DebugFlags.isDebugBuild()) {
            handler.proceed();
        } else {
            handler.cancel();
            if (callback != null) {
                callback.onSslFailure();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Only host lookup, connect and timeout errors count as failures here. Other error codes
        // leave the page to be reported as loaded.
        switch (errorCode) {
            case ERROR_HOST_LOOKUP:
            case ERROR_CONNECT:
            case ERROR_TIMEOUT:
                pageFailed = true;
                callback.onLoadFailure();
                break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Loading the URL itself and returning true keeps every link in this WebView instead of
        // passing it to another app.
        webView.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (callback != null && !pageFailed) {
            callback.onLoadSuccess();
        }
        pageFailed = false;
    }

    public interface Callback {

        void onLoadSuccess();

        void onSslFailure();

        void onLoadFailure();
    }
}
