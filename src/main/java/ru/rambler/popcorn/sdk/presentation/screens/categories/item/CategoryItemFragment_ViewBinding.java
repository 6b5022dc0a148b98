/*
 * Connects CategoryItemFragment to its inflated layout. The constructor finds the pager, map
 * button and tab layout in the source view and stores them in the fragment's fields. It also
 * forwards pager scroll and selection events and map button clicks to the fragment's methods.
 * unbind reverses all of this by clearing the fields and detaching both listeners; a second unbind
 * throws IllegalStateException.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories.item;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.rambler.popcorn.sdk.R;

public class CategoryItemFragment_ViewBinding implements Unbinder {
  private CategoryItemFragment target;

  /**
   * The pager and its listener are both kept so unbind can remove exactly this listener from the
   * same pager.
   */
  private View pagerView;

  private ViewPager.OnPageChangeListener pageChangeListener;

  private View mapFabView;

  public CategoryItemFragment_ViewBinding(final CategoryItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names these bindings when the id is missing from
    // the layout.
    pagerView = butterknife.internal.Utils.findRequiredView(source, R.id.pager_container, "field 'viewPager', method 'onPageScrolled', and method 'onPageSelected'");
    target.viewPager = butterknife.internal.Utils.castView(pagerView, R.id.pager_container, "field 'viewPager'", ViewPager.class);
    pageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        target.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }

      @Override
      public void onPageSelected(int state) {
        target.onPageSelected(state);
      }

      // Scroll state changes are not forwarded, since the fragment binds only the scrolled and
      // selected callbacks.
      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) pagerView).addOnPageChangeListener(pageChangeListener);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.map_fab, "field 'mapFab' and method 'onMapClicked'");
    target.mapFab = butterknife.internal.Utils.castView(view, R.id.map_fab, "field 'mapFab'", FloatingActionButton.class);
    mapFabView = view;
    // The debouncing listener ignores repeated taps in quick succession, so a burst of taps calls
    // onMapClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapClicked();
      }
    });
    target.tabLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CategoryItemFragment target = this.target;
    // Because target is cleared on the next line, this check trips only on a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mapFab = null;
    target.tabLayout = null;

    ((ViewPager) pagerView).removeOnPageChangeListener(pageChangeListener);
    // Removing the listener first means the pager can no longer call into a fragment whose view
    // fields are now null.
    pageChangeListener = null;
    pagerView = null;
    mapFabView.setOnClickListener(null);
    mapFabView = null;
  }
}
