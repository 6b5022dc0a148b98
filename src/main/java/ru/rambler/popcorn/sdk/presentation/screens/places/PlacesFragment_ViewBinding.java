/*
 * Extends the list binding for PlacesFragment. The parent binding runs first, then the toolbar and
 * app bar are looked up as required views. unbind clears these two fields and then lets the parent
 * clear its own.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class PlacesFragment_ViewBinding extends PlacesListFragment_ViewBinding{
    private PlacesFragment target;

    public PlacesFragment_ViewBinding(PlacesFragment target, View source) {
        super(target, source);
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        PlacesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;

        // Called last, after this class's own fields are cleared, which reverses the order the
        // constructor used.
        super.unbind();
    }
}
