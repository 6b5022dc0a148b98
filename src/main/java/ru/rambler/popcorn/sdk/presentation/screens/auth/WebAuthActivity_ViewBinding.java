/*
 * ButterKnife binding for WebAuthActivity. The constructor puts the toolbar, WebView and progress
 * bar from the source view into the activity's fields, and throws if an id is missing or has the
 * wrong type. unbind sets those fields back to null.
 */
package ru.rambler.popcorn.sdk.presentation.screens.auth;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class WebAuthActivity_ViewBinding implements Unbinder {

  private WebAuthActivity target;

  public WebAuthActivity_ViewBinding(final WebAuthActivity target, final View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_auth, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    final WebAuthActivity target = this.target;
    // unbind may run only once, because a repeat call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.webView = null;
    target.progressBar = null;
  }
}
