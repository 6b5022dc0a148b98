/*
 * Binds and clears EventMapInfoFragment's toolbar field. The constructor finds the toolbar by id
 * in the given view and fails if it is missing or is not a Toolbar. unbind nulls the field and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.map.event;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class EventMapInfoFragment_ViewBinding implements Unbinder {
  private EventMapInfoFragment target;

  public EventMapInfoFragment_ViewBinding(EventMapInfoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EventMapInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
