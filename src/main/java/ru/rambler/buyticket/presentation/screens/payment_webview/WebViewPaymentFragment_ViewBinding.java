/*
 * Binds the fragment's webView field to the required view with id webView, failing if it is absent
 * or of another type. unbind nulls that field and its own target, so a second unbind throws.
 */
package ru.rambler.buyticket.presentation.screens.payment_webview;

import ru.rambler.buyticket.R;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class WebViewPaymentFragment_ViewBinding implements Unbinder {
    private WebViewPaymentFragment target;

    public WebViewPaymentFragment_ViewBinding(WebViewPaymentFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewPaymentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
    }
}
