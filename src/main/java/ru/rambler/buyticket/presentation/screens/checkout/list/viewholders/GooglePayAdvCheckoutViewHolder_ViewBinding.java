/*
 * Links GooglePayAdvCheckoutViewHolder's install and hide buttons to their views in the row by id
 * and clears both on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GooglePayAdvCheckoutViewHolder_ViewBinding implements Unbinder {
  private GooglePayAdvCheckoutViewHolder target;

  public GooglePayAdvCheckoutViewHolder_ViewBinding(GooglePayAdvCheckoutViewHolder target,
      View source) {
    this.target = target;

    // Both buttons must exist as Button views, or the lookup throws before the holder can attach
    // its click listeners.
    target.installButton = Utils.findRequiredViewAsType(source, R.id.install_button, "field 'installButton'", Button.class);
    target.hideButton = Utils.findRequiredViewAsType(source, R.id.hide_button, "field 'hideButton'", Button.class);
  }

  @Override
  public void unbind() {
    GooglePayAdvCheckoutViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.installButton = null;
    target.hideButton = null;
  }
}
