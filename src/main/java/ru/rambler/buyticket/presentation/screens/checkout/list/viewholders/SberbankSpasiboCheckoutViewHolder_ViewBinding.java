/*
 * Binding for SberbankSpasiboCheckoutViewHolder: the constructor resolves six views by id from the
 * row view, casts each to its declared field type and assigns it to the holder, and unbind
 * releases them.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.cachapa.expandablelayout.ExpandableLayout;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.presentation.widget.DiscreteSeekBar;

public class SberbankSpasiboCheckoutViewHolder_ViewBinding implements Unbinder {
  private SberbankSpasiboCheckoutViewHolder target;

  public SberbankSpasiboCheckoutViewHolder_ViewBinding(SberbankSpasiboCheckoutViewHolder target,
      View view) {
    this.target = target;

    target.paymentTitleTextView = Utils.findRequiredViewAsType(view, R.id.payment_title_text_view, "field 'paymentTitleTextView'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(view, R.id.radio_button, "field 'radioButton'", RadioButton.class);
    target.expandableLayout = Utils.findRequiredViewAsType(view, R.id.expandable_layout, "field 'expandableLayout'", ExpandableLayout.class);
    // The seek bar is looked up as the app's own DiscreteSeekBar class, so the layout must declare
    // that widget under this id or the lookup throws.
    target.discreteSeekBar = Utils.findRequiredViewAsType(view, R.id.discrete_seek_bar, "field 'discreteSeekBar'", DiscreteSeekBar.class);
    target.oneDiscountTextView = Utils.findRequiredViewAsType(view, R.id.one_discount_text_view, "field 'oneDiscountTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(view, R.id.description_text_view, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SberbankSpasiboCheckoutViewHolder target = this.target;
    // target is nulled before the fields, so a second unbind fails here; after unbind the holder's
    // view fields are null and bind would throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentTitleTextView = null;
    target.radioButton = null;
    target.expandableLayout = null;
    target.discreteSeekBar = null;
    target.oneDiscountTextView = null;
    target.descriptionTextView = null;
  }
}
