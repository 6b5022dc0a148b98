/*
 * Assigns VTicketGoodsInfoBinder's goods container from the required LinearLayout in the layout
 * and nulls it on unbind. The target reference is cleared first, so a second unbind throws.
 */
package ru.rambler.kassa.sdk.tickets.binders;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.kassa.sdk.R;

public class VTicketGoodsInfoBinder_ViewBinding implements Unbinder {
  private VTicketGoodsInfoBinder target;

  public VTicketGoodsInfoBinder_ViewBinding(VTicketGoodsInfoBinder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.containerGoodsInfo, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VTicketGoodsInfoBinder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
