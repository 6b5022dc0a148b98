/*
 * ButterKnife binding for MapSchedulePinBinder. The constructor finds the title text view and the
 * recycler by id in the source view and assigns them to the target's fields. unbind clears those
 * fields again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.binder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class MapSchedulePinBinder_ViewBinding implements Unbinder {
    private MapSchedulePinBinder target;

    @UiThread
    public MapSchedulePinBinder_ViewBinding(MapSchedulePinBinder target, View source) {
        this.target = target;

        // Fails when the id is missing or the view has another type; the quoted field name appears
        // in the error message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textViewTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MapSchedulePinBinder target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.recyclerView = null;
    }
}
