/*
 * Binds the free-seating screen's list and its pay panel root layout from the inflated view into
 * the fragment's fields. unbind nulls them again so the fragment keeps no views after teardown,
 * and a second unbind throws.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class FreeSeatingFragment_ViewBinding implements Unbinder {
  private FreeSeatingFragment target;

  public FreeSeatingFragment_ViewBinding(FreeSeatingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.free_seating_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ticketsInfoAndPayRootConstraintLayout = Utils.findRequiredViewAsType(source, R.id.layout_tickets_info_and_pay_root_constraint_layout, "field 'ticketsInfoAndPayRootConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FreeSeatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ticketsInfoAndPayRootConstraintLayout = null;
  }
}
