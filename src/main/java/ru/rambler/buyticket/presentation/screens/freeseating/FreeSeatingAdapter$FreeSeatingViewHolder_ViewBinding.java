/*
 * Connects a seat-category row's holder to its layout. The constructor finds the level name,
 * counter and price views in the row and stores them in the holder's fields. unbind clears those
 * fields once.
 */
package ru.rambler.buyticket.presentation.screens.freeseating;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.CounterView;

public class FreeSeatingAdapter$FreeSeatingViewHolder_ViewBinding implements Unbinder {
  private FreeSeatingAdapter.FreeSeatingViewHolder target;

  public FreeSeatingAdapter$FreeSeatingViewHolder_ViewBinding(
      FreeSeatingAdapter.FreeSeatingViewHolder target, View source) {
    this.target = target;

    target.levelName = Utils.findRequiredViewAsType(source, R.id.level_name, "field 'levelName'", TextView.class);
    target.counterView = Utils.findRequiredViewAsType(source, R.id.counter_view, "field 'counterView'", CounterView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeSeatingAdapter.FreeSeatingViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelName = null;
    target.counterView = null;
    target.price = null;
  }
}
