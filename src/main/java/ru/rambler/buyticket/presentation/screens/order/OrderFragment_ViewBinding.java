/*
 * Connects OrderFragment's annotated fields to views in an inflated layout. The constructor looks
 * up each id in the source view and assigns the result to the matching field. unbind clears every
 * field and the target reference, so the fragment holds no views afterwards.
 */
package ru.rambler.buyticket.presentation.screens.order;

import ru.rambler.buyticket.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Each required lookup fails with an exception that names the field if the id is missing or the
   * view has the wrong type. Binding therefore either fills all eleven fields or stops at the
   * first failure.
   */
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.goodsRoot = Utils.findRequiredView(source, R.id.viewGlasses, "field 'goodsRoot'");
    target.tvGoodsDescription = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'tvGoodsDescription'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'tvGoodsTotalPrice'", TextView.class);
    target.decGlassesCountImageView = Utils.findRequiredViewAsType(source, R.id.dec_glasses_count_image_view, "field 'decGlassesCountImageView'", ImageView.class);
    target.incGlassesCountImageView = Utils.findRequiredViewAsType(source, R.id.inc_glasses_count_image_view, "field 'incGlassesCountImageView'", ImageView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.place, "field 'tvPlace'", TextView.class);
    target.tvEvent = Utils.findRequiredViewAsType(source, R.id.event, "field 'tvEvent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'tvDate'", TextView.class);
    target.tvTicketsCount = Utils.findRequiredViewAsType(source, R.id.text_tickets_count, "field 'tvTicketsCount'", TextView.class);
    target.payButton = Utils.findRequiredViewAsType(source, R.id.button_pay, "field 'payButton'", Button.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind finds target already null and throws, so unbinding can happen only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRoot = null;
    target.tvGoodsDescription = null;
    target.tvGoodsCount = null;
    target.tvGoodsTotalPrice = null;
    target.decGlassesCountImageView = null;
    target.incGlassesCountImageView = null;
    target.tvPlace = null;
    target.tvEvent = null;
    target.tvDate = null;
    target.tvTicketsCount = null;
    target.payButton = null;
  }
}
