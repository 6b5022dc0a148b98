/*
 * Connects GoodsInfoWithDescriptionCheckoutViewHolder's four text fields to their views by id when
 * the holder is created, and clears them on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class GoodsInfoWithDescriptionCheckoutViewHolder_ViewBinding implements Unbinder {
  private GoodsInfoWithDescriptionCheckoutViewHolder target;

  public GoodsInfoWithDescriptionCheckoutViewHolder_ViewBinding(
      GoodsInfoWithDescriptionCheckoutViewHolder target, View source) {
    this.target = target;

    // The title, price and count ids are the same ones GoodsInfoCheckoutViewHolder binds, with
    // goods_description_text_view added; each lookup throws if the view is missing or not a
    // TextView.
    target.goodsTitleTextView = Utils.findRequiredViewAsType(source, R.id.goods_title_text_view, "field 'goodsTitleTextView'", TextView.class);
    target.goodsDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.goods_description_text_view, "field 'goodsDescriptionTextView'", TextView.class);
    target.goodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.goods_price_text_view, "field 'goodsPriceTextView'", TextView.class);
    target.goodsCountTextView = Utils.findRequiredViewAsType(source, R.id.goods_count_text_view, "field 'goodsCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsInfoWithDescriptionCheckoutViewHolder target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four fields are cleared, so the holder no longer refers to the row's views.
    target.goodsTitleTextView = null;
    target.goodsDescriptionTextView = null;
    target.goodsPriceTextView = null;
    target.goodsCountTextView = null;
  }
}
