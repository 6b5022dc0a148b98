/*
 * Fills the place title, place address and seats text views of a TicketFrontBottomBinder from the
 * layout, failing if any id is missing or is not a TextView, and nulls them on unbind.
 * VTicketFrontBottomBinder_ViewBinding extends this class: it calls this constructor before
 * binding its own fields, and calls this unbind after clearing them.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketFrontBottomBinder_ViewBinding implements Unbinder {
  private TicketFrontBottomBinder target;

  public TicketFrontBottomBinder_ViewBinding(TicketFrontBottomBinder target, View source) {
    this.target = target;

    target.tvPlaceTitle = Utils.findRequiredViewAsType(source, R.id.ticket_place_title, "field 'tvPlaceTitle'", TextView.class);
    target.tvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.ticket_place_adress, "field 'tvPlaceAddress'", TextView.class);
    target.tvSeats = Utils.findRequiredViewAsType(source, R.id.ticket_places, "field 'tvSeats'", TextView.class);
  }

  @Override
  public void unbind() {
    TicketFrontBottomBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaceTitle = null;
    target.tvPlaceAddress = null;
    target.tvSeats = null;
  }
}
