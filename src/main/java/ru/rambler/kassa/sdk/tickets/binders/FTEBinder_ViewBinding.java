/*
 * ButterKnife binding that sets FTEBinder's swipe view from its id on construction and nulls it on
 * unbind; a second unbind throws because the target was already cleared.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class FTEBinder_ViewBinding implements Unbinder {
  private FTEBinder target;

  public FTEBinder_ViewBinding(FTEBinder target, View source) {
    this.target = target;

    target.swipeView = Utils.findRequiredViewAsType(source, R.id.vvv_swipe_view, "field 'swipeView'", VirtualTicketSwipeView.class);
  }

  @Override
  public void unbind() {
    FTEBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
  }
}
