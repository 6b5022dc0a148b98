/*
 * Fills CarouselFeaturedItemHolder's container and poster image fields from the required views
 * with ids container_featured_item and image_poster, and clears both on unbind; a second unbind
 * throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class CarouselFeaturedItemHolder_ViewBinding implements Unbinder {
  private CarouselFeaturedItemHolder target;

  public CarouselFeaturedItemHolder_ViewBinding(CarouselFeaturedItemHolder target, View source) {
    this.target = target;

    // Throws if either view is absent or of the wrong type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container_featured_item, "field 'container'", ViewGroup.class);
    target.imagePoster = Utils.findRequiredViewAsType(source, R.id.image_poster, "field 'imagePoster'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarouselFeaturedItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.imagePoster = null;
  }
}
