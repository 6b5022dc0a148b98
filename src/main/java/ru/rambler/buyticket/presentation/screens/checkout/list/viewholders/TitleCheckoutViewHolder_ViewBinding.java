/*
 * Binding for TitleCheckoutViewHolder that fills its one text field from id title_text_view and
 * clears it on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class TitleCheckoutViewHolder_ViewBinding implements Unbinder {
  private TitleCheckoutViewHolder target;

  public TitleCheckoutViewHolder_ViewBinding(TitleCheckoutViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TitleCheckoutViewHolder target = this.target;
    // Guards against a repeated unbind: target is null after the first call, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
