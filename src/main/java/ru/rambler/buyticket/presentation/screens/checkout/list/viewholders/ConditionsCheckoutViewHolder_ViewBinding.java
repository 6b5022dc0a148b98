/*
 * Links ConditionsCheckoutViewHolder's text field to the conditions_text_view view in the row and
 * clears that link on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class ConditionsCheckoutViewHolder_ViewBinding implements Unbinder {
  private ConditionsCheckoutViewHolder target;

  public ConditionsCheckoutViewHolder_ViewBinding(ConditionsCheckoutViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no such id or the view there is not a TextView.
    target.conditionsTextView = Utils.findRequiredViewAsType(source, R.id.conditions_text_view, "field 'conditionsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ConditionsCheckoutViewHolder target = this.target;
    // target is nulled before the field is cleared, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.conditionsTextView = null;
  }
}
