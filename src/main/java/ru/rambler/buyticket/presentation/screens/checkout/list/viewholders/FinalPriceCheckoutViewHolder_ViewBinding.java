/*
 * Links FinalPriceCheckoutViewHolder's price and fee fields to their views in the row by id and
 * clears both on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class FinalPriceCheckoutViewHolder_ViewBinding implements Unbinder {
  private FinalPriceCheckoutViewHolder target;

  public FinalPriceCheckoutViewHolder_ViewBinding(FinalPriceCheckoutViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if their id is missing or the view is not a TextView, so the layout must
    // contain both views.
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee_text_view, "field 'feeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalPriceCheckoutViewHolder target = this.target;
    // A repeated unbind throws, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTextView = null;
    target.feeTextView = null;
  }
}
