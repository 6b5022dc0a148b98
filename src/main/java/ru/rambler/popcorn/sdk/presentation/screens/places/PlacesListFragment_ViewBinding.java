/*
 * Binds the fragment's refresher, recycler and retry button fields to their views when built, and
 * sets them back to null on unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class PlacesListFragment_ViewBinding implements Unbinder {
    private PlacesListFragment target;

    public PlacesListFragment_ViewBinding(PlacesListFragment target, View source) {
        this.target = target;

        // The refresher field is bound to the view with id content, not one named after the field.
        // A missing or wrongly typed view throws here.
        target.refresher = Utils.findRequiredViewAsType(source, R.id.content, "field 'refresher'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    }

    @Override
    public void unbind() {
        PlacesListFragment target = this.target;
        // unbind may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refresher = null;
        target.recyclerView = null;
        target.buttonRetry = null;
    }
}
