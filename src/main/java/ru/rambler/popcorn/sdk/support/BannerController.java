/*
 * Decides whether the banner may be shown and binds it into a container, reusing a BannerView
 * already there or inflating a new one. When the banner is hidden, the callback stores the current
 * time in AppPreferences. shouldShowBanner reads that time back and keeps the banner away for one
 * calendar month, then clears the stored time. bindBanner returns null while the banner is
 * suppressed.
 */
package ru.rambler.popcorn.sdk.support;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.presentation.widgets.BannerView;

public class BannerController {

  private final AppPreferences storage;

  public BannerController(AppPreferences storage) {
    this.storage = storage;
  }

  public BannerView bindBanner(ViewGroup container, Banner banner) {
    if (shouldShowBanner()) {
      BannerView nativeAd = (BannerView) container.findViewById(R.id.bannerViewItem);
      // Only a freshly inflated view gets the hide listener, so a reused view is not registered a
      // second time.
      if (nativeAd == null) {
        ViewGroup adHolder = (ViewGroup) LayoutInflater.from(container.getContext())
            .inflate(R.layout.layout_banner, container,
                true);
        nativeAd = (BannerView) adHolder.findViewById(R.id.bannerViewItem);
        nativeAd.addVisibilityListener(new BannerCallback());
      }

      nativeAd.setBanner(banner);
      return nativeAd;
    }
    return null;
  }

  private boolean shouldShowBanner() {
    long hiddenTime = storage.getBannerHidden();
    // Zero means the banner was never hidden. A banner hidden at time T shows again only once now
    // is strictly after T plus one calendar month; clearing the value then lets later calls skip
    // this check.
    if (hiddenTime != 0) {
      Calendar cal = Calendar.getInstance();
      Date now = cal.getTime();
      cal.setTime(new Date(hiddenTime));
      cal.add(Calendar.MONTH, 1);
      Date show = cal.getTime();
      boolean should = now.after(show);
      if (should) {
        storage.setBannerHidden(0L);
      }
      return should;
    }

    return true;
  }

  private class BannerCallback implements BannerView.BannerVisibilityListener {
    @Override public void onBannerShown() { }

    @Override public void onBannerHidden() {
      storage.setBannerHidden(System.currentTimeMillis());
    }
  }
}
