/*
 * Connects GoodsInfoCheckoutViewHolder's three text fields to the title, price and count views by
 * id, and clears them on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GoodsInfoCheckoutViewHolder_ViewBinding implements Unbinder {
  private GoodsInfoCheckoutViewHolder target;

  public GoodsInfoCheckoutViewHolder_ViewBinding(GoodsInfoCheckoutViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not a TextView, so the layout must
    // hold all three views.
    target.goodsTitleTextView = Utils.findRequiredViewAsType(source, R.id.goods_title_text_view, "field 'goodsTitleTextView'", TextView.class);
    target.goodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.goods_price_text_view, "field 'goodsPriceTextView'", TextView.class);
    target.goodsCountTextView = Utils.findRequiredViewAsType(source, R.id.goods_count_text_view, "field 'goodsCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoCheckoutViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.goodsTitleTextView = null;
    target.goodsPriceTextView = null;
    target.goodsCountTextView = null;
  }
}
