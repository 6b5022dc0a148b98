/*
 * Connects the place card fragment's view fields to the views in its inflated layout, and releases
 * them again. The constructor looks up each required view by id and stores it on the fragment.
 * unbind() later sets those fields back to null, and it can run only once per binding.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class PlaceCardFragment_ViewBinding implements Unbinder {
  private PlaceCardFragment target;

  public PlaceCardFragment_ViewBinding(PlaceCardFragment target, View source) {
    this.target = target;

    // Each lookup is required. ButterKnife fails with an error naming the quoted field if the id
    // is missing from the source view or the view is not of the given class.
    target.textCinemaAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_cinema_address, "field 'textCinemaAddress'", TextView.class);
    target.recyclerSessions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_sessions, "field 'recyclerSessions'", RecyclerView.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // This lookup is not type-checked, so any view with the loading id is accepted.
    target.contentPendingView = butterknife.internal.Utils.findRequiredView(source, R.id.loading, "field 'contentPendingView'");
    // The AppBarLayout field is bound from the content id, so the view with that id in this layout
    // must be an AppBarLayout.
    target.appBarLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content, "field 'appBarLayout'", AppBarLayout.class);
    target.textViewPlaceTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_place_title, "field 'textViewPlaceTitle'", TextView.class);
    target.swipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rootHeaderLinearLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_header_linear_layout, "field 'rootHeaderLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaceCardFragment target = this.target;
    // Clearing the target before the fields are nulled makes a second unbind() throw instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCinemaAddress = null;
    target.recyclerSessions = null;
    target.toolbar = null;
    target.contentPendingView = null;
    target.appBarLayout = null;
    target.textViewPlaceTitle = null;
    target.swipeRefreshLayout = null;
    target.rootHeaderLinearLayout = null;
  }
}
