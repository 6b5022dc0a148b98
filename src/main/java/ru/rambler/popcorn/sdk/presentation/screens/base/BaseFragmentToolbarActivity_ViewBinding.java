/*
 * Binds the toolbar view of a BaseFragmentToolbarActivity with Butter Knife and releases it on
 * unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.base;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import ru.rambler.popcorn.sdk.R;

public class BaseFragmentToolbarActivity_ViewBinding implements Unbinder {
    private BaseFragmentToolbarActivity target;

    public BaseFragmentToolbarActivity_ViewBinding(BaseFragmentToolbarActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with id toolbar, or if that view is not a Toolbar.
        target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        BaseFragmentToolbarActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
