/*
 * Butter Knife binding for WebLinkFragment: the constructor finds the toolbar, app bar and WebView
 * in the inflated layout and assigns them, and unbind sets them back to null.
 */
package ru.rambler.popcorn.sdk.presentation.screens.weblink;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import ru.rambler.popcorn.sdk.R;

public class WebLinkFragment_ViewBinding implements Unbinder {
  private WebLinkFragment target;

  public WebLinkFragment_ViewBinding(WebLinkFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another type, and names the field
    // in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.content, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebLinkFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.webView = null;
  }
}
