/*
 * Binding for SeparatorCheckoutViewHolder: finds the spacer view by id and assigns it to the
 * holder, and unbind nulls it.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class SeparatorCheckoutViewHolder_ViewBinding implements Unbinder {
  private SeparatorCheckoutViewHolder target;

  public SeparatorCheckoutViewHolder_ViewBinding(SeparatorCheckoutViewHolder target, View source) {
    this.target = target;

    // Uses plain findRequiredView with no type check, because the field is typed as View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  public void unbind() {
    SeparatorCheckoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
  }
}
