/*
 * ButterKnife binding for CurrentFeaturedFragment. The constructor finds the app bar, toolbar,
 * featured container and pager-with-bullets by id and assigns them to the fragment, and unbind
 * sets all four back to null.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.robohorse.pagerbullet.PagerBullet;

import ru.rambler.popcorn.sdk.R;

public class CurrentFeaturedFragment_ViewBinding implements Unbinder {
  private CurrentFeaturedFragment target;

  public CurrentFeaturedFragment_ViewBinding(CurrentFeaturedFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the inflated layout or the view is of an
    // unexpected type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.featuredRootView = Utils.findRequiredViewAsType(source, R.id.featured_container, "field 'featuredRootView'", ViewGroup.class);
    target.pagerBullet = Utils.findRequiredViewAsType(source, R.id.content, "field 'pagerBullet'", PagerBullet.class);
  }

  @Override
  public void unbind() {
    CurrentFeaturedFragment target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing target before nulling the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.featuredRootView = null;
    target.pagerBullet = null;
  }
}
