/*
 * Connects BaseUserInfoCheckoutViewHolder's editText to the view with id edit_text when
 * ButterKnife.bind runs in the holder's constructor, and clears it again on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class BaseUserInfoCheckoutViewHolder_ViewBinding implements Unbinder {
  private BaseUserInfoCheckoutViewHolder target;

  public BaseUserInfoCheckoutViewHolder_ViewBinding(BaseUserInfoCheckoutViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view there is not an EditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    BaseUserInfoCheckoutViewHolder target = this.target;
    // A second unbind reaches this throw, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
