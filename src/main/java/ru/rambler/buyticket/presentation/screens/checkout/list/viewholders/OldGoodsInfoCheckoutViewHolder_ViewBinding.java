/*
 * Connects OldGoodsInfoCheckoutViewHolder's three text fields and two count images to their views
 * by id when the holder is created, and clears all five on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class OldGoodsInfoCheckoutViewHolder_ViewBinding implements Unbinder {
  private OldGoodsInfoCheckoutViewHolder target;

  public OldGoodsInfoCheckoutViewHolder_ViewBinding(OldGoodsInfoCheckoutViewHolder target,
      View source) {
    this.target = target;

    // All five lookups are required: a missing id or wrong view type throws before the holder
    // attaches its click listeners.
    target.goodsTitleTextView = Utils.findRequiredViewAsType(source, R.id.goods_title_text_view, "field 'goodsTitleTextView'", TextView.class);
    target.goodsPriceTextView = Utils.findRequiredViewAsType(source, R.id.goods_price_text_view, "field 'goodsPriceTextView'", TextView.class);
    target.goodsCountTextView = Utils.findRequiredViewAsType(source, R.id.goods_count_text_view, "field 'goodsCountTextView'", TextView.class);
    // The two count controls are looked up as ImageView, which suits the tint and enabled-state
    // calls the holder makes on them.
    target.incCountImageView = Utils.findRequiredViewAsType(source, R.id.inc_count_image_view, "field 'incCountImageView'", ImageView.class);
    target.decCountImageView = Utils.findRequiredViewAsType(source, R.id.dec_count_image_view, "field 'decCountImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    OldGoodsInfoCheckoutViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsTitleTextView = null;
    target.goodsPriceTextView = null;
    target.goodsCountTextView = null;
    // Clearing the image fields also drops the holder's route to the views that carry its click
    // listeners.
    target.incCountImageView = null;
    target.decCountImageView = null;
  }
}
