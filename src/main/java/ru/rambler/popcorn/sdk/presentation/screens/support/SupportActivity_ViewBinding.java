/*
 * Finds the activity's toolbar by id when constructed and nulls the field on unbind. Clearing
 * target first makes a second unbind throw IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.support;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SupportActivity_ViewBinding implements Unbinder {

    private SupportActivity target;

    public SupportActivity_ViewBinding(SupportActivity target, View source) {
        this.target = target;
        // The activity_default layout must contain a Toolbar with this id, or binding fails with
        // IllegalStateException.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        final SupportActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
    }
}
