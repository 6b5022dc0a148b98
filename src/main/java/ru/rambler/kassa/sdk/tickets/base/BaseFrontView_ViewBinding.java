/*
 * ButterKnife binding that looks up the swipe view by its id when constructed and assigns it to
 * BaseFrontView's field, then clears that field on unbind.
 */
package ru.rambler.kassa.sdk.tickets.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.tickets.extensions.VirtualTicketSwipeView;

public class BaseFrontView_ViewBinding implements Unbinder {
  private BaseFrontView target;

  public BaseFrontView_ViewBinding(BaseFrontView target, View source) {
    this.target = target;

    target.swipeView = Utils.findRequiredViewAsType(source, R.id.vvv_swipe_view, "field 'swipeView'", VirtualTicketSwipeView.class);
  }

  @Override
  public void unbind() {
    BaseFrontView target = this.target;
    // The target is nulled before the field, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeView = null;
  }
}
