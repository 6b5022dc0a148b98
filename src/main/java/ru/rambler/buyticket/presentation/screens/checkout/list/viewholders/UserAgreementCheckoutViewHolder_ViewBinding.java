/*
 * Butter Knife binding that fills the agreement view holder's title text view and check box from
 * the item view, and clears both on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class UserAgreementCheckoutViewHolder_ViewBinding implements Unbinder {
  private UserAgreementCheckoutViewHolder target;

  public UserAgreementCheckoutViewHolder_ViewBinding(UserAgreementCheckoutViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.agreement_title_text_view, "field 'titleTextView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.agreement_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    UserAgreementCheckoutViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.checkBox = null;
  }
}
