/*
 * Binds the list fragment's refresh layout, recycler and retry button from its layout, and clears
 * them on unbind; MoviesFragment_ViewBinding extends it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class MoviesListFragment_ViewBinding implements Unbinder {
    private MoviesListFragment target;

    public MoviesListFragment_ViewBinding(MoviesListFragment target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks the id or the view has another type, so
        // fragment_events_list and any subclass layout must provide all three.
        target.refresher = Utils.findRequiredViewAsType(source, R.id.content, "field 'refresher'", SwipeRefreshLayout.class);
        target.moviesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'moviesRecyclerView'", RecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        MoviesListFragment target = this.target;
        // Unbinding twice throws, since target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresher = null;
        target.moviesRecyclerView = null;
        target.buttonRetry = null;
    }
}
