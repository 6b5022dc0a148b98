/*
 * Butter Knife binding for the category fragment that looks up the view pager and the page
 * indicator in the inflated layout, and nulls both fields on unbind.
 */
package ru.rambler.buyticket.presentation.screens.concessions.categories;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

import ru.rambler.buyticket.R;

public class ConcessionCategoryFragment_ViewBinding implements Unbinder {
  private ConcessionCategoryFragment target;

  public ConcessionCategoryFragment_ViewBinding(ConcessionCategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, so a layout without either
    // view fails at bind time.
    target.concessionsViewPager = Utils.findRequiredViewAsType(source, R.id.concessions_view_pager, "field 'concessionsViewPager'", ViewPager.class);
    target.indefinitePagerIndicator = Utils.findRequiredViewAsType(source, R.id.indefinite_pager_indicator, "field 'indefinitePagerIndicator'", IndefinitePagerIndicator.class);
  }

  @Override
  public void unbind() {
    ConcessionCategoryFragment target = this.target;
    // The binding can be cleared only once; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.concessionsViewPager = null;
    target.indefinitePagerIndicator = null;
  }
}
