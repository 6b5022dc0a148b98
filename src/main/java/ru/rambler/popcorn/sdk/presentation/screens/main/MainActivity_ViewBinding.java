/*
 * Binds MainActivity's bottomBar to the R.id.bottom_bar view under the given root, failing when
 * that view is absent. unbind nulls the field, and a second unbind throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.main;

import android.view.View;

import butterknife.Unbinder;

import com.roughike.bottombar.BottomBar;

import ru.rambler.popcorn.sdk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomBar = null;
  }
}
