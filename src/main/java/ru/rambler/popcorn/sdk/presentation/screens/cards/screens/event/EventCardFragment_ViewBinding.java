/*
 * Links nine views of the inflated event card layout to the fragment's @BindView fields and clears
 * them again. ButterKnife.bind in EventCardFragment.onViewCreated creates it, and unbind nulls
 * every field so the fragment drops its view references.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.rambler.popcorn.sdk.R;

public class EventCardFragment_ViewBinding implements Unbinder {
  private EventCardFragment target;

  /**
   * Each lookup fails with an exception naming the field when the id is missing from the layout
   * or, for the typed lookups, when the view has another class.
   */
  public EventCardFragment_ViewBinding(EventCardFragment target, View source) {
    this.target = target;

    target.recyclerSessions = Utils.findRequiredViewAsType(source, R.id.recycler_sessions, "field 'recyclerSessions'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // contentPendingView is a plain View, so only its presence is checked.
    target.contentPendingView = Utils.findRequiredView(source, R.id.loading, "field 'contentPendingView'");
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = Utils.findRequiredViewAsType(source, R.id.movie_subtitle, "field 'textViewSubtitle'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.content, "field 'appBarLayout'", AppBarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.header_image, "field 'headerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventCardFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so the binding itself no longer holds the fragment.
    this.target = null;

    target.recyclerSessions = null;
    target.toolbar = null;
    target.contentPendingView = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.appBarLayout = null;
    target.swipeRefreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.headerImage = null;
  }
}
