/*
 * Connects the btNext button of the inflated layout to GlassesInfoFragment.next() through a
 * debouncing click listener, and undoes that connection on unbind.
 */
package ru.rambler.buyticket.presentation.screens.glasses;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GlassesInfoFragment_ViewBinding implements Unbinder {
  private GlassesInfoFragment target;

  private View nextView;

  public GlassesInfoFragment_ViewBinding(final GlassesInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btNext, "method 'next'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  public void unbind() {
    // The first unbind clears target, so a second call throws. Removing the listener stops the
    // button from holding the fragment through the anonymous class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
