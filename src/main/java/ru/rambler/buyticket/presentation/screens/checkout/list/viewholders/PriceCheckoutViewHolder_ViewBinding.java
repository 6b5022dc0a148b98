/*
 * Binds and releases the two text views of PriceCheckoutViewHolder by id; the constructor fills
 * the holder's fields from the source view and unbind nulls them.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class PriceCheckoutViewHolder_ViewBinding implements Unbinder {
  private PriceCheckoutViewHolder target;

  public PriceCheckoutViewHolder_ViewBinding(PriceCheckoutViewHolder target, View source) {
    this.target = target;

    target.priceTitleTextView = Utils.findRequiredViewAsType(source, R.id.price_title_text_view, "field 'priceTitleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceCheckoutViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTitleTextView = null;
    target.priceTextView = null;
  }
}
