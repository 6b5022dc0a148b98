package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

/**
 * Adds the subtitle text view to the base binding. Unbind clears it and then hands off to the base
 * to clear the menu views.
 */
public class PayPalViewHolder_ViewBinding extends BaseCardViewHolder_ViewBinding {
  private PayPalViewHolder target;

  public PayPalViewHolder_ViewBinding(PayPalViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PayPalViewHolder target = this.target;
    // Throws if this binding was already unbound, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subtitle = null;

    super.unbind();
  }
}
