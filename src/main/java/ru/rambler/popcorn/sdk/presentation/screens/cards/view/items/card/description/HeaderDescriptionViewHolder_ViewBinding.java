/*
 * Finds the TextView with id text_description in the source view and stores it in the holder's
 * textDescription field, failing at once if the view is missing or of another type. unbind clears
 * that field and the kept target.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class HeaderDescriptionViewHolder_ViewBinding implements Unbinder {
  private HeaderDescriptionViewHolder target;

  public HeaderDescriptionViewHolder_ViewBinding(HeaderDescriptionViewHolder target, View source) {
    this.target = target;

    target.textDescription = Utils.findRequiredViewAsType(source, R.id.text_description, "field 'textDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderDescriptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textDescription = null;
  }
}
