/*
 * ButterKnife binding that looks up TicketBackOrderInfoBinder's five order-info text views by id
 * when constructed. Any missing view makes construction fail, with the field name in the message.
 * Unbind nulls all five fields.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketBackOrderInfoBinder_ViewBinding implements Unbinder {
  private TicketBackOrderInfoBinder target;

  public TicketBackOrderInfoBinder_ViewBinding(TicketBackOrderInfoBinder target, View source) {
    this.target = target;

    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.back_text_order_date, "field 'tvOrderDate'", TextView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.back_text_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.back_text_order_place_title, "field 'tvPlaceTitle'", TextView.class);
    target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.back_text_order_place, "field 'tvPlaceAddress'", TextView.class);
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.back_text_order_places, "field 'tvSeats'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketBackOrderInfoBinder target = this.target;
    // The target is cleared before the fields, so a repeated unbind throws instead of running the
    // nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderDate = null;
    target.tvOrderTitle = null;
    target.tvPlaceTitle = null;
    target.tvPlaceAddress = null;
    target.tvSeats = null;
  }
}
