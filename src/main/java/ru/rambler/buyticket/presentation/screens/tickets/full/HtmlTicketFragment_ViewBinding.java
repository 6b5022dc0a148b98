/*
 * Connects HtmlTicketFragment's view fields and its two click handlers to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id and fails if a
 * required view is missing or has the wrong type. It keeps the two clickable views so their
 * listeners can be cleared later.
 */
package ru.rambler.buyticket.presentation.screens.tickets.full;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.TicketWebView;

public class HtmlTicketFragment_ViewBinding implements Unbinder {
    private HtmlTicketFragment target;

    private View buttonRefreshView;
    private View closeView;

    public HtmlTicketFragment_ViewBinding(HtmlTicketFragment target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent. The string names the field or method for the
        // error message.
        target.viewErrorContainer = Utils.findRequiredView(source, R.id.error_view, "field 'viewErrorContainer'");
        target.ticketWebView = Utils.findRequiredViewAsType(source, R.id.ticket_webview, "field 'ticketWebView'", TicketWebView.class);
        target.viewRefreshPending = Utils.findRequiredView(source, R.id.view_refresh_pending, "field 'viewRefreshPending'");
        View view;
        view = Utils.findRequiredView(source, R.id.button_refresh, "field 'buttonRefresh' and method 'onRefreshButtonClicked'");
        target.buttonRefresh = view;
        buttonRefreshView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap triggers one refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshButtonClicked();
            }
        });
        target.viewProgress = Utils.findRequiredView(source, R.id.progress_view, "field 'viewProgress'");
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_frame_layout, "field 'loadingFrameLayout'", FrameLayout.class);
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_text_view, "field 'errorTextView'", TextView.class);
        // The close view is bound only for its click and is not stored in a fragment field.
        view = Utils.findRequiredView(source, R.id.view_ticket_close, "method 'onTicketCloseButtonPressed'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTicketCloseButtonPressed();
            }
        });
    }

    /**
     * Works once: a second call finds target null and throws. Nulling the fragment's fields and
     * removing the click listeners keeps no view references after the layout is gone.
     */
    @Override
    public void unbind() {
        HtmlTicketFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.viewErrorContainer = null;
        target.ticketWebView = null;
        target.viewRefreshPending = null;
        target.buttonRefresh = null;
        target.viewProgress = null;
        target.loadingFrameLayout = null;
        target.errorTextView = null;

        this.buttonRefreshView.setOnClickListener(null);
        this.buttonRefreshView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}
