/*
 * Binds the plain row's name, address and container views, plus a debounced container click that
 * calls onClick. unbind clears them and may run only once.
 */
package ru.rambler.popcorn.sdk.presentation.screens.places.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public final class PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceViewHolder target;

  private View itemContainer;

  public PlaceViewHolder_ViewBinding(final PlaceViewHolder target, View source) {
    this.target = target;

    target.placeName = Utils.findRequiredViewAsType(source, R.id.text_place_name, "field 'placeName'", TextView.class);
    target.placeAddress = Utils.findRequiredViewAsType(source, R.id.text_place_address, "field 'placeAddress'", TextView.class);
    // One lookup serves both the container field and the click target. castView then checks that
    // the view is a ViewGroup.
    View view2 = Utils.findRequiredView(source, R.id.item_container, "field 'placeContainer' and method 'onClick'");
    target.placeContainer = Utils.castView(view2, R.id.item_container, "field 'placeContainer'", ViewGroup.class);
    itemContainer = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlaceViewHolder target = this.target;
    // A second unbind throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeName = null;
    target.placeAddress = null;
    target.placeContainer = null;

    // Detaching the listener stops clicks from reaching the holder after its fields are cleared.
    itemContainer.setOnClickListener(null);
    itemContainer = null;
  }
}
