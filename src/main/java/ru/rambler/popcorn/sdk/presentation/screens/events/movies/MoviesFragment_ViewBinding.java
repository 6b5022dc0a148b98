/*
 * Binds MoviesFragment's toolbar and app bar from its inflated layout on top of the list
 * fragment's bindings, and clears them on unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class MoviesFragment_ViewBinding extends MoviesListFragment_ViewBinding {
    private MoviesFragment target;

    public MoviesFragment_ViewBinding(MoviesFragment target, View source) {
        // The parent binding runs first and binds the refresh layout, recycler and retry button,
        // so the fragment_events layout needs all five ids; a missing one fails here.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        MoviesFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBarLayout = null;

        super.unbind();
    }
}
