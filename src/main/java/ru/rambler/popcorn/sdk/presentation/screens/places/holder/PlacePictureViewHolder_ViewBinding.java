/*
 * Binds the pictured row's five views, plus a debounced click on the item container that calls the
 * holder's onClick. unbind clears the fields, removes the click listener, and may run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public final class PlacePictureViewHolder_ViewBinding implements Unbinder {
  private PlacePictureViewHolder target;

  private View itemContainer;

  public PlacePictureViewHolder_ViewBinding(final PlacePictureViewHolder target, View source) {
    this.target = target;

    target.favoritesIconImageView = Utils.findRequiredViewAsType(source, R.id.favorites_icon_image_view, "field 'favoritesIconImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'descriptionTextView'", TextView.class);
    target.placeImageView = Utils.findRequiredViewAsType(source, R.id.image_place, "field 'placeImageView'", ImageView.class);
    target.labelImageView = Utils.findRequiredViewAsType(source, R.id.image_label, "field 'labelImageView'", ImageView.class);
    // The container is looked up without a cast, since only its click is needed. A missing view
    // throws here.
    View view2 = Utils.findRequiredView(source, R.id.item_container, "method 'onClick'");
    itemContainer = view2;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlacePictureViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoritesIconImageView = null;
    target.titleTextView = null;
    target.descriptionTextView = null;
    target.placeImageView = null;
    target.labelImageView = null;

    // The listener is removed so the container no longer calls into the holder after unbind.
    itemContainer.setOnClickListener(null);
    itemContainer = null;
  }
}
