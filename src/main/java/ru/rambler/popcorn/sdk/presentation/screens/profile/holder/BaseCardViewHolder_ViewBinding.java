/*
 * Fills the holder's two menu view fields from the row and clears them on unbind. Each required
 * lookup throws if its id is missing from the layout.
 */
package ru.rambler.popcorn.sdk.presentation.screens.profile.holder;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class BaseCardViewHolder_ViewBinding implements Unbinder {
  private BaseCardViewHolder target;

  public BaseCardViewHolder_ViewBinding(BaseCardViewHolder target, View source) {
    this.target = target;

    target.moreImageButton = Utils.findRequiredViewAsType(source, R.id.more_image_button, "field 'moreImageButton'", ImageButton.class);
    target.anchorView = Utils.findRequiredView(source, R.id.anchor, "field 'anchorView'");
  }

  @Override
  public void unbind() {
    BaseCardViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreImageButton = null;
    target.anchorView = null;
  }
}
