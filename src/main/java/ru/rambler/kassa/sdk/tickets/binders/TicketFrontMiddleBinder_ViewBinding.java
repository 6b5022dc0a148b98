/*
 * Assigns the order title, order date and poster views of a TicketFrontMiddleBinder from the
 * layout, throwing if an id is absent or has the wrong type, and clears all three on unbind.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class TicketFrontMiddleBinder_ViewBinding implements Unbinder {
  private TicketFrontMiddleBinder target;

  public TicketFrontMiddleBinder_ViewBinding(TicketFrontMiddleBinder target, View view) {
    this.target = target;

    target.tvOrderTitle = Utils.findRequiredViewAsType(view, R.id.ticket_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(view, R.id.ticket_order_date, "field 'tvOrderDate'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(view, R.id.image_poster, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    TicketFrontMiddleBinder target = this.target;
    // The target is nulled before the views, so calling unbind twice throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderTitle = null;
    target.tvOrderDate = null;
    target.imageView = null;
  }
}
