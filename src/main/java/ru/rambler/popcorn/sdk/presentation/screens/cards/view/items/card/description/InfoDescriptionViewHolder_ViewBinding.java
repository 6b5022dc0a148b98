/*
 * Finds the TextViews with ids text_info and text_info_value in the source view and stores them in
 * the holder's label and value fields, failing at once if either is missing or of another type.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class InfoDescriptionViewHolder_ViewBinding implements Unbinder {
  private InfoDescriptionViewHolder target;

  public InfoDescriptionViewHolder_ViewBinding(InfoDescriptionViewHolder target, View source) {
    this.target = target;

    target.textViewInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textViewInfo'", TextView.class);
    target.textViewInfoValue = Utils.findRequiredViewAsType(source, R.id.text_info_value, "field 'textViewInfoValue'", TextView.class);
  }

  @Override
  public void unbind() {
    InfoDescriptionViewHolder target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewInfo = null;
    target.textViewInfoValue = null;
  }
}
