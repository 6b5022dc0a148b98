package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

/**
 * Adds the card row's number text and logo to the base binding. The super constructor fills the
 * menu views first.
 */
public class CardViewHolder_ViewBinding extends BaseCardViewHolder_ViewBinding {
  private CardViewHolder target;

  public CardViewHolder_ViewBinding(CardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.card_text_view, "field 'cardNumberTextView'", TextView.class);
    target.cardLogoImageView = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogoImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumberTextView = null;
    target.cardLogoImageView = null;

    // This class's fields are cleared before super.unbind clears the base ones. Each level keeps
    // its own target, so a repeated unbind throws here first.
    super.unbind();
  }
}
