package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of a ticket's page; tells whether a page has finished loading in it.
 */
public class TicketWebView extends WebView {

    public TicketWebView(Context context) {
        super(context);
    }

    public TicketWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isTicketLoaded() {
        return getProgress() == 100 && getUrl() != null;
    }
}
