/*
 * Links BonusCardCheckoutViewHolder's title field to the bonus_card_title_text_view view in the
 * row and drops that link on unbind.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.buyticket.R;

public class BonusCardCheckoutViewHolder_ViewBinding implements Unbinder {
  private BonusCardCheckoutViewHolder target;

  public BonusCardCheckoutViewHolder_ViewBinding(BonusCardCheckoutViewHolder target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view there is not a TextView.
    target.bonusCardTitleTextView = Utils.findRequiredViewAsType(source, R.id.bonus_card_title_text_view, "field 'bonusCardTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusCardCheckoutViewHolder target = this.target;
    // target is nulled before the field is cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusCardTitleTextView = null;
  }
}
