/*
 * Links SoonMoviesViewHolder's list field to the view with id movies_soon_list, and clears it on
 * unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class SoonMoviesViewHolder_ViewBinding implements Unbinder {
  private SoonMoviesViewHolder target;

  public SoonMoviesViewHolder_ViewBinding(SoonMoviesViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, and the holder's constructor uses it
    // right after ButterKnife.bind.
    target.soonRecyclerView = Utils.findRequiredViewAsType(source, R.id.movies_soon_list, "field 'soonRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoonMoviesViewHolder target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.soonRecyclerView = null;
  }
}
