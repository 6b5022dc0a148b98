/*
 * Connects CityPickerFragment to its inflated layout. The constructor stores the app bar, search
 * field, toolbar, warning text, city list, empty-results text and clear button in the fragment's
 * fields. It also routes clicks on the clear and up buttons to onClearButtonClicked and onUpClick.
 * unbind nulls those fields and removes both click listeners; it works once and throws
 * IllegalStateException on a repeat call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.citypicker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class CityPickerFragment_ViewBinding implements Unbinder {
  private CityPickerFragment target;

  /**
   * Both button references are kept only so unbind can detach their listeners; the up button has
   * no field on the fragment, so this is its only handle.
   */
  private View clearButtonView;

  private View upButtonView;

  public CityPickerFragment_ViewBinding(final CityPickerFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view is of another type.
    target.appStatusBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.app_status_bar, "field 'appStatusBar'", AppBarLayout.class);
    target.searchEditText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.edit_query, "field 'searchEditText'", EditText.class);
    target.citySearchToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'citySearchToolbar'", Toolbar.class);
    target.locationWarningTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.location_warning_text_view, "field 'locationWarningTextView'", TextView.class);
    target.citiesRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.content, "field 'citiesRecyclerView'", RecyclerView.class);
    target.emptyResultsTextView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.empty_results_text_view, "field 'emptyResultsTextView'", TextView.class);
    // The clear button is both a field and a click target, so it is looked up once, cast for the
    // field, and then given the listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_clear, "field 'buttonClear' and method 'onClearButtonClicked'");
    target.buttonClear = butterknife.internal.Utils.castView(view, R.id.button_clear, "field 'buttonClear'", ImageButton.class);
    clearButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearButtonClicked();
      }
    });
    // The up button is only a click target, so it is found but never cast or stored on the
    // fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.button_up, "method 'onUpClick'");
    upButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpClick();
      }
    });
  }

  @Override
  public void unbind() {
    CityPickerFragment target = this.target;
    // target is cleared on the next line, so this check trips only on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appStatusBar = null;
    target.searchEditText = null;
    target.citySearchToolbar = null;
    target.locationWarningTextView = null;
    target.citiesRecyclerView = null;
    target.emptyResultsTextView = null;
    target.buttonClear = null;

    // Detaching the listeners keeps the buttons from calling into a fragment whose view fields are
    // already null.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    upButtonView.setOnClickListener(null);
    upButtonView = null;
  }
}
