/*
 * Binds the app bar, toolbar and list views of a MoreFragment from its inflated layout, and clears
 * them again on unbind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  public MoreFragment_ViewBinding(MoreFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so all three
    // fields are non-null once construction ends.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.receiverView = Utils.findRequiredViewAsType(source, R.id.content, "field 'receiverView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreFragment target = this.target;
    // Guards against a second unbind, after which target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.receiverView = null;
  }
}
