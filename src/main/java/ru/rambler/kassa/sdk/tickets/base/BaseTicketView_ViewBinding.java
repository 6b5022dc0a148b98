/*
 * ButterKnife binding for the ticket card. It finds the swipe view and the refund and remove
 * buttons by id. It routes clicks on the refund-info view to onRefundInfoClicked through a
 * debouncing listener that drops rapid repeat clicks. Unbind nulls those fields and detaches that
 * listener.
 */
package ru.rambler.kassa.sdk.tickets.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class BaseTicketView_ViewBinding implements Unbinder {
  private BaseTicketView target;

  private View infoButton;

  public BaseTicketView_ViewBinding(final BaseTicketView target, View source) {
    this.target = target;

    target.swipeView = Utils.findRequiredViewAsType(source, R.id.vvv_swipe_view, "field 'swipeView'", VirtualTicketSwipeView.class);
    target.buttonRefund = Utils.findRequiredViewAsType(source, R.id.button_refund_ticket, "field 'buttonRefund'", TextView.class);
    target.buttonRemove = Utils.findRequiredViewAsType(source, R.id.button_remove_ticket, "field 'buttonRemove'", TextView.class);
    View view;
    // The info view is kept in a field only so unbind can remove the listener from that exact
    // view.
    view = Utils.findRequiredView(source, R.id.button_refund_ticket_info, "method 'onRefundInfoClicked'");
    infoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRefundInfoClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseTicketView target = this.target;
    // Unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
    target.buttonRefund = null;
    target.buttonRemove = null;

    infoButton.setOnClickListener(null);
    infoButton = null;
  }
}
