/*
 * Links ButtonCheckoutViewHolder's titleTextView to the title_text_view view in the row and clears
 * it on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class ButtonCheckoutViewHolder_ViewBinding implements Unbinder {
  private ButtonCheckoutViewHolder target;

  public ButtonCheckoutViewHolder_ViewBinding(ButtonCheckoutViewHolder target, View source) {
    this.target = target;

    // Throws if that id is absent or the view there is not a TextView.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ButtonCheckoutViewHolder target = this.target;
    // A repeated unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
