/*
 * ButterKnife binding that fills TicketBackDiscountBinder's container, looked up as a plain View,
 * and its price text view by id. The required lookup fails if either view is missing. Unbind nulls
 * both fields.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketBackDiscountBinder_ViewBinding implements Unbinder {
  private TicketBackDiscountBinder target;

  public TicketBackDiscountBinder_ViewBinding(TicketBackDiscountBinder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.item_discount, "field 'container'");
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketBackDiscountBinder target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvPrice = null;
  }
}
