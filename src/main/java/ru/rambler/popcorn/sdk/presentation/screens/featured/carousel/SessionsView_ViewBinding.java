/*
 * ButterKnife binding for SessionsView: R.id.button_more must exist in the source view as an
 * ImageButton, and unbind nulls buttonMore, throwing on a second call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;

import ru.rambler.popcorn.sdk.R;

public class SessionsView_ViewBinding implements Unbinder {
  private SessionsView target;

  public SessionsView_ViewBinding(SessionsView target, View source) {
    this.target = target;

    target.buttonMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_more, "field 'buttonMore'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SessionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonMore = null;
  }
}
