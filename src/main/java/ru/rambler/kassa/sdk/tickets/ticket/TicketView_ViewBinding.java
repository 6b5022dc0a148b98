/*
 * ButterKnife binding for TicketView: it fills swipeRoot and routes taps on the info button and
 * the back-close view to TicketView.onClick. unbind clears all of these before running the base
 * binding's own cleanup.
 */
package ru.rambler.kassa.sdk.tickets.ticket;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.base.BaseTicketView_ViewBinding;

public class TicketView_ViewBinding extends BaseTicketView_ViewBinding {
  private TicketView target;

  private View ticketInfoButton;

  private View ticketBackClose;

  public TicketView_ViewBinding(TicketView target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field or method in the message.
    target.swipeRoot = Utils.findRequiredView(source, R.id.swipe_root, "field 'swipeRoot'");
    view = Utils.findRequiredView(source, R.id.ticket_info_button, "method 'onClick'");
    ticketInfoButton = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ticketBackClose, "method 'onClick'");
    ticketBackClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    TicketView target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRoot = null;

    // The listeners are detached so the views no longer hold the captured target.
    ticketInfoButton.setOnClickListener(null);
    ticketInfoButton = null;
    ticketBackClose.setOnClickListener(null);
    ticketBackClose = null;

    super.unbind();
  }
}
