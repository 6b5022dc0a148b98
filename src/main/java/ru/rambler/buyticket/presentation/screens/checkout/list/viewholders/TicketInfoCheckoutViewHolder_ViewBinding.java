/*
 * Binding for TicketInfoCheckoutViewHolder: resolves the title, price and type text views by id
 * from the source view into the holder's fields, and unbind nulls all three.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class TicketInfoCheckoutViewHolder_ViewBinding implements Unbinder {
  private TicketInfoCheckoutViewHolder target;

  public TicketInfoCheckoutViewHolder_ViewBinding(TicketInfoCheckoutViewHolder target, View source) {
    this.target = target;

    target.ticketTitleTextView = Utils.findRequiredViewAsType(source, R.id.ticket_title_text_view, "field 'ticketTitleTextView'", TextView.class);
    target.ticketPriceTextView = Utils.findRequiredViewAsType(source, R.id.ticket_price_text_view, "field 'ticketPriceTextView'", TextView.class);
    // Field ticketTypeNameTextView is filled from id ticket_type_text_view, so the layout must
    // keep that id.
    target.ticketTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.ticket_type_text_view, "field 'ticketTypeNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketInfoCheckoutViewHolder target = this.target;
    // Throws on a second unbind because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketTitleTextView = null;
    target.ticketPriceTextView = null;
    target.ticketTypeNameTextView = null;
  }
}
