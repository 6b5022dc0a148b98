/*
 * Binds CitiesAdapter.ViewHolder to its row layout. The checkmark and name views are stored in the
 * holder, and a click on the row layout calls onCityLayoutClicked. unbind clears those two fields
 * and the click listener, and throws IllegalStateException if called again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ru.rambler.popcorn.sdk.R;

public class CitiesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.ViewHolder target;

  /**
   * The row layout has no field on the holder, so this reference exists only to let unbind remove
   * its click listener.
   */
  private View cityLayoutView;

  public CitiesAdapter$ViewHolder_ViewBinding(final CitiesAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.cityCheckmarkImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.city_checkmark_image_view, "field 'cityCheckmarkImageView'", ImageView.class);
    target.cityNameTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.city_name_text_view, "field 'cityNameTextView'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.city_layout, "method 'onCityLayoutClicked'");
    cityLayoutView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap reports one city click.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCityLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CitiesAdapter.ViewHolder target = this.target;
    // Because target is set to null right after, this check throws only on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityCheckmarkImageView = null;
    target.cityNameTextView = null;

    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
  }
}
