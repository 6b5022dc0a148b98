/*
 * ButterKnife binding that assigns TicketBackFooterBinder's refund, remove and rules text views by
 * id. BaseTicketView's binding uses the same three ids, so if both are bound to one layout they
 * hold the same views. Unbind nulls all three and may run only once.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketBackFooterBinder_ViewBinding implements Unbinder {
  private TicketBackFooterBinder target;

  public TicketBackFooterBinder_ViewBinding(TicketBackFooterBinder target, View source) {
    this.target = target;

    target.tvRefund = Utils.findRequiredViewAsType(source, R.id.button_refund_ticket, "field 'tvRefund'", TextView.class);
    target.tvRemove = Utils.findRequiredViewAsType(source, R.id.button_remove_ticket, "field 'tvRemove'", TextView.class);
    target.tvReadRules = Utils.findRequiredViewAsType(source, R.id.button_refund_ticket_info, "field 'tvReadRules'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketBackFooterBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRefund = null;
    target.tvRemove = null;
    target.tvReadRules = null;
  }
}
