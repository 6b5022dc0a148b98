/*
 * Connects FeaturedFragment's recycler field to the RecyclerView with id recycler_featured in the
 * given view and clears it again on unbind; a second unbind throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class FeaturedFragment_ViewBinding implements Unbinder {
  private FeaturedFragment target;

  public FeaturedFragment_ViewBinding(FeaturedFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_featured, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeaturedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
  }
}
