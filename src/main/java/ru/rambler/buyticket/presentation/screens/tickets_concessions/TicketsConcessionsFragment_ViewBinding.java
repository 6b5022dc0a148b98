/*
 * Fills the six view fields of the tickets-concessions fragment from its inflated layout, and
 * clears them on unbind. The toolbar, text views and button go through a typed lookup. The
 * progress and help overlay views are fetched as plain views with no type check. All six ids are
 * required, and a missing one fails at bind time.
 */
package ru.rambler.buyticket.presentation.screens.tickets_concessions;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class TicketsConcessionsFragment_ViewBinding implements Unbinder {
    private TicketsConcessionsFragment target;

    public TicketsConcessionsFragment_ViewBinding(TicketsConcessionsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
            "field 'toolbar'", Toolbar.class);
        target.sessionInfoTextView = Utils.findRequiredViewAsType(source, R.id.session_info_text_view,
            "field 'sessionInfoTextView'", TextView.class);
        target.placeInfoTextView = Utils.findRequiredViewAsType(source, R.id.place_info_text_view,
            "field 'placeInfoTextView'", TextView.class);
        target.paymentButton = Utils.findRequiredViewAsType(source, R.id.payment_button,
            "field 'paymentButton'", Button.class);
        target.progressView = Utils.findRequiredView(source, R.id.progress_view,
            "field 'progressView'");
        target.viewHelp = Utils.findRequiredView(source, R.id.view_map_help_overlay,
            "field 'viewHelp'");
    }

    @Override
    public void unbind() {
        TicketsConcessionsFragment target = this.target;
        // Nulling the target first makes a second unbind throw rather than clear the fields again.
        // After unbind, the fragment's view fields stay null until the next bind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.sessionInfoTextView = null;
        target.placeInfoTextView = null;
        target.paymentButton = null;
        target.progressView = null;
        target.viewHelp = null;
    }
}
