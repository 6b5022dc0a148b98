/*
 * Pages over a list of categories, with one CategoryItemFragment per category, titled by the
 * category's title.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Collections;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.presentation.screens.categories.item.CategoryItemFragment;

public class CategoryPagerAdapter extends FragmentTrackingPagerAdapter {

    /**
     * Starts empty, so the count is 0 and the fragment shows the generic events title until
     * categories arrive.
     */
    private List<Category> categories = Collections.emptyList();

    public CategoryPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new page fragment from the category at this position.
        return CategoryItemFragment.newInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page is stale, so notifyDataSetChanged
        // rebuilds all pages instead of keeping those at matching positions.
        return POSITION_NONE;
    }


    /**
     * The list is kept by reference, not copied. Old pages are dropped before notifyDataSetChanged() runs, so no page
     * built from the previous list is reused.
     */
    public void setCategories(List<Category> categoriesList) {
        this.categories = categoriesList;
        destroyTrackedFragments();
        notifyDataSetChanged();
    }
}
