/*
 * ButterKnife binding that assigns TicketBackPriceBinder's total-price and service-fee text views
 * from their ids and nulls both on unbind; calling unbind twice throws.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketBackPriceBinder_ViewBinding implements Unbinder {
  private TicketBackPriceBinder target;

  public TicketBackPriceBinder_ViewBinding(TicketBackPriceBinder target, View source) {
    this.target = target;

    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.back_ticket_total_price, "field 'tvPrice'", TextView.class);
    target.tvServicePay = Utils.findRequiredViewAsType(source, R.id.back_text_service_pay, "field 'tvServicePay'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketBackPriceBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvServicePay = null;
  }
}
