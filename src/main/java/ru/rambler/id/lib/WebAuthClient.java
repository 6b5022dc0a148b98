/*
 * Both navigation hooks pass each URL to handle, which reads the address's query and fires one
 * callback on the first URL that ends the sign-in, then latches. After that every URL is reported
 * as handled, so shouldOverrideUrlLoading blocks it and onPageStarted stops the load.
 */
package ru.rambler.id.lib;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Watches the pages of a web sign-in and reports its end to the callback: the page the service
 * redirects to carries an error, or the token (oauth_token, code or rsid) with an optional
 * oauth_verifier.
 */
public class WebAuthClient extends WebViewClient {

    public interface WebAuthCallback {
        void onVerifier(String token, String verifier);

        void onToken(String token);

        void onError(String errorMsg);

        void onCancel();
    }

    private final WebAuthCallback callback;
    /**
     * Set before any callback runs and never reset, so one client serves one sign-in.
     */
    private boolean finished;

    public WebAuthClient(WebAuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Catches loads that skip shouldOverrideUrlLoading, such as the first loadUrl.
        if (handle(url)) {
            view.stopLoading();
        } else {
            super.onPageStarted(view, url, favicon);
        }
    }

    private boolean handle(String url) {
        if (finished || url == null) {
            return finished;
        }
        Uri uri = Uri.parse(url);
        // Opaque URIs such as mailto:x have no query, and getQueryParameter would throw on them.
        if (!uri.isHierarchical()) {
            return false;
        }
        String error = uri.getQueryParameter("error");
        // The first non-empty name of the three wins: ?code=a&rsid=b gives a.
        String token = firstOf(uri, "oauth_token", "code", "rsid");
        boolean redirect = !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme());
        // An error outranks a token: ?error=denied&code=a reports onError only.
        if (!TextUtils.isEmpty(error)) {
            finished = true;
            callback.onError(error);
        } else if (!TextUtils.isEmpty(token)) {
            finished = true;
            String verifier = uri.getQueryParameter("oauth_verifier");
            if (TextUtils.isEmpty(verifier)) {
                callback.onToken(token);
            } else {
                callback.onVerifier(token, verifier);
            }
        } else if (redirect) {
            // back in the app without a result
            finished = true;
            callback.onCancel();
        }
        return finished;
    }

    private static String firstOf(Uri uri, String... names) {
        for (String name : names) {
            String value = uri.getQueryParameter(name);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return null;
    }
}
