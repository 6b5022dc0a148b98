/*
 * Looks up the RecyclerView with id rootSessionView in the source view and stores it in the
 * holder's recyclerSessions field, failing at once if the view is missing or of another type.
 * unbind clears both that field and the kept target.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class BaseCardSchedulesViewHolder_ViewBinding implements Unbinder {
  private BaseCardSchedulesViewHolder target;

  public BaseCardSchedulesViewHolder_ViewBinding(BaseCardSchedulesViewHolder target, View source) {
    this.target = target;

    target.recyclerSessions = Utils.findRequiredViewAsType(source, R.id.rootSessionView, "field 'recyclerSessions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseCardSchedulesViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerSessions = null;
  }
}
