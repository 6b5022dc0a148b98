/*
 * ButterKnife binding for BuyTicketDebugActivity. The constructor looks up the required
 * R.id.toolbar view in the source view and assigns it to the activity's field, failing if it is
 * absent or of the wrong type. unbind() clears that field and may be called only once.
 */
package ru.rambler.kassa.debug;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class BuyTicketDebugActivity_ViewBinding implements Unbinder {

    private BuyTicketDebugActivity target;

    @UiThread
    public BuyTicketDebugActivity_ViewBinding(BuyTicketDebugActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyTicketDebugActivity target = this.target;
        // Clearing target just below makes a second unbind() fail here instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
