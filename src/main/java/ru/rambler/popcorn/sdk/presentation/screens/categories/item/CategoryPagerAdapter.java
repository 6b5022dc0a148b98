/*
 * Feeds a ViewPager with one page per item of a Category. getCount and getPageTitle read the item
 * list, and getItem asks CategoryPageFactory for a fragment built from the category type and the
 * item's kind. As a FragmentStatePagerAdapter it may drop pages that are off screen and call
 * getItem again later for the same position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories.item;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.data.model.category.CategoryItem;

public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final CategoryPageFactory pageFactory;

    private final Category category;

    public CategoryPagerAdapter(FragmentManager fragmentManager, Category category) {
        super(fragmentManager);
        // The factory holds no state, so one instance serves every page.
        this.pageFactory = new CategoryPageFactory();
        this.category = category;
    }

    @Override
    public Fragment getItem(int position) {
        // The cast assumes every entry of getItems() is a CategoryItem; a position outside the
        // list throws.
        return pageFactory.createFragment(category.getType(), ((CategoryItem) category.getItems().get(position)).getKind());
    }

    @Override
    public int getCount() {
        return category.getItems().size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((CategoryItem) category.getItems().get(position)).getTitle();
    }
}
