/*
 * ButterKnife binding for CollageFeaturedHolder. The constructor finds the title TextView and the
 * RecyclerView by id and stores them in the holder, and unbind nulls both again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.collage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CollageFeaturedHolder_ViewBinding implements Unbinder {
  private CollageFeaturedHolder target;

  public CollageFeaturedHolder_ViewBinding(CollageFeaturedHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CollageFeaturedHolder target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.textTitle = null;
    target.recycler = null;
  }
}
