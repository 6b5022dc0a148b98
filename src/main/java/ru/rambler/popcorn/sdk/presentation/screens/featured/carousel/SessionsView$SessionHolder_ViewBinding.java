/*
 * ButterKnife binding for SessionHolder. The constructor finds R.id.button_time in the source view
 * and stores it in buttonTime, failing if it is missing or not a Button. unbind clears the field
 * and throws if called a second time.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import ru.rambler.popcorn.sdk.R;

public class SessionsView$SessionHolder_ViewBinding implements Unbinder {
  private SessionsView.SessionHolder target;

  public SessionsView$SessionHolder_ViewBinding(SessionsView.SessionHolder target, View source) {
    this.target = target;

    target.buttonTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.button_time, "field 'buttonTime'", Button.class);
  }

  @Override
  public void unbind() {
    SessionsView.SessionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonTime = null;
  }
}
