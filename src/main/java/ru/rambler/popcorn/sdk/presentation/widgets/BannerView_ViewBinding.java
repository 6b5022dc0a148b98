/*
 * Butter Knife binding for BannerView: the constructor assigns the image, WebView, content and
 * close-container fields by id. It attaches debounced click listeners, with onClickBanner for the
 * image and onClickClose for ivClose, and unbind clears both fields and listeners.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.rambler.popcorn.sdk.R;

public class BannerView_ViewBinding implements Unbinder {
  private BannerView target;

  /**
   * The clicked views are kept so that unbind can detach the listeners set on them.
   */
  private View bannerClickView;

  private View closeClickView;

  public BannerView_ViewBinding(BannerView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onClickBanner'");
    // The same view is both the ivBanner field and the banner's tap target.
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    bannerClickView = view;
    // DebouncingOnClickListener ignores further taps until its re-enable post runs, so a double
    // tap does not expand twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBanner();
      }
    });
    target.wvBanner = Utils.findRequiredViewAsType(source, R.id.wvBanner, "field 'wvBanner'", WebView.class);
    target.contentBanner = Utils.findRequiredViewAsType(source, R.id.content_banner, "field 'contentBanner'", FrameLayout.class);
    target.closeViewContainer = Utils.findRequiredViewAsType(source, R.id.closeViewContainer, "field 'closeViewContainer'", FrameLayout.class);
    // ivClose has no field; it is looked up only to carry the close listener.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClickClose'");
    closeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
  }

  @Override
  public void unbind() {
    BannerView target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.wvBanner = null;
    target.contentBanner = null;
    target.closeViewContainer = null;

    bannerClickView.setOnClickListener(null);
    bannerClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
