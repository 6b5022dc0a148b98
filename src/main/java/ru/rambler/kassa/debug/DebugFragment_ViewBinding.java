/*
 * ButterKnife binding for DebugFragment. The constructor assigns the required R.id.content view,
 * as a RecyclerView, to the fragment's recyclerView field. unbind() clears that field once and
 * throws if it is called again after the target has been released.
 */
package ru.rambler.kassa.debug;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class DebugFragment_ViewBinding implements Unbinder {

    private DebugFragment target;

    @UiThread
    public DebugFragment_ViewBinding(DebugFragment target, View source) {
        this.target = target;

        // Throws if the layout has no R.id.content view or if that view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
