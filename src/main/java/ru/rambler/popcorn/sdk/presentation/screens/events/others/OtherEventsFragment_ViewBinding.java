/*
 * Connects the fragment's three view fields to views found by id in the given root, and each
 * lookup fails if its view is missing or has the wrong type. unbind clears the fields again.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.others;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class OtherEventsFragment_ViewBinding implements Unbinder {
  private OtherEventsFragment target;

  @UiThread
  public OtherEventsFragment_ViewBinding(OtherEventsFragment target, View source) {
    this.target = target;

    target.refresher = Utils.findRequiredViewAsType(source, R.id.content, "field 'refresher'", SwipeRefreshLayout.class);
    target.eventsRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'eventsRecyclerView'", RecyclerView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherEventsFragment target = this.target;
    // A second unbind call throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release its views, which is why setViewState checks
    // refresher for null.
    target.refresher = null;
    target.eventsRecyclerView = null;
    target.buttonRetry = null;
  }
}
