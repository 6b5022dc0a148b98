/*
 * Connects CategoriesFragment's view fields and listeners to the inflated layout, and disconnects
 * them again. The constructor looks up each required view by id and assigns it to the fragment. It
 * also registers a page-change listener on the pager and a click listener on the retry button,
 * both calling back into the fragment. unbind reverses all of this and may run only once; a second
 * call throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.rambler.popcorn.sdk.R;

public class CategoriesFragment_ViewBinding implements Unbinder {
  private CategoriesFragment target;

  /**
   * Kept so unbind can remove the listeners from the same view objects they were added to.
   */
  private View viewPagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View retryButtonView;

  public CategoriesFragment_ViewBinding(final CategoriesFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mainTabLayout = Utils.findRequiredViewAsType(source, R.id.main_tab_layout, "field 'mainTabLayout'", TabLayout.class);
    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.content, "field 'viewPager' and method 'onPageSelected'");
    target.viewPager = Utils.castView(view, R.id.content, "field 'viewPager'", ViewPager.class);
    viewPagerView = view;
    // Only onPageSelected forwards to the fragment. The other two callbacks do
    // nothing.
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        target.onPageSelected(position);
      }

      @Override
      public void onPageScrolled(int arg0, float arg1, int arg2) {
      }

      @Override
      public void onPageScrollStateChanged(int arg0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(pageChangeListener);
    target.singleTabTextView = Utils.findRequiredViewAsType(source, R.id.single_tab_text_view, "field 'singleTabTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_retry, "field 'buttonRetry' and method 'onChoseCity'");
    target.buttonRetry = Utils.castView(view, R.id.button_retry, "field 'buttonRetry'", Button.class);
    retryButtonView = view;
    // The debouncing listener drops repeated taps that arrive before it re-enables, so a fast
    // double tap opens the city picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoseCity();
      }
    });
  }

  @Override
  public void unbind() {
    CategoriesFragment target = this.target;
    // target doubles as the "still bound" flag. It is nulled first, so a repeat call is caught by
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the fragment's null checks in onSaveInstanceState,
    // updateTabVisibility and syncSelectedTab skip their work.
    target.appBarLayout = null;
    target.mainTabLayout = null;
    target.viewPager = null;
    target.singleTabTextView = null;
    target.buttonRetry = null;

    ((ViewPager) viewPagerView).removeOnPageChangeListener(pageChangeListener);
    pageChangeListener = null;
    viewPagerView = null;
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
