/*
 * ButterKnife binding for PaymentTypeCheckoutViewHolder: the constructor looks up each annotated
 * view by id in the given root and writes it into the holder's package-private fields, and unbind
 * clears them again.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.rambler.buyticket.R;

public class PaymentTypeCheckoutViewHolder_ViewBinding implements Unbinder {
  private PaymentTypeCheckoutViewHolder target;

  public PaymentTypeCheckoutViewHolder_ViewBinding(PaymentTypeCheckoutViewHolder target,
      View view) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the found view has another
    // type; the quoted field name goes into that error message.
    target.paymentTitleTextView = Utils.findRequiredViewAsType(view, R.id.payment_title_text_view, "field 'paymentTitleTextView'", TextView.class);
    target.paymentDiscountTextView = Utils.findRequiredViewAsType(view, R.id.payment_discount_text_view, "field 'paymentDiscountTextView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(view, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    target.expandableLayout = Utils.findRequiredViewAsType(view, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    target.saveCheckBox = Utils.findRequiredViewAsType(view, R.id.save_check_box, "field 'saveCheckBox'", CheckBox.class);
    target.iconImageView = Utils.findRequiredViewAsType(view, R.id.payment_image_view, "field 'iconImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PaymentTypeCheckoutViewHolder target = this.target;
    // A second unbind call reaches here with target already null and throws, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTitleTextView = null;
    target.paymentDiscountTextView = null;
    target.radioButton = null;
    target.expandableLayout = null;
    target.saveCheckBox = null;
    target.iconImageView = null;
  }
}
