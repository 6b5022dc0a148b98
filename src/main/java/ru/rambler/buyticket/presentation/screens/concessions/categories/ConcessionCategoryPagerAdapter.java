/*
 * Pager adapter that gives each concession category its own ConcessionItemFragment, one page per
 * list entry.
 */
package ru.rambler.buyticket.presentation.screens.concessions.categories;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ru.rambler.buyticket.data.vo.concessions.ConcessionCategoryItem;
import ru.rambler.buyticket.presentation.screens.concessions.items.ConcessionItemFragment;

public class ConcessionCategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list is held by reference, so getCount reflects later changes to the same list object.
     */
    private List<ConcessionCategoryItem> categories;

    public ConcessionCategoryPagerAdapter(FragmentManager fm, List<ConcessionCategoryItem> categoryItems) {
        super(fm);
        this.categories = categoryItems;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentStatePagerAdapter calls this only for a position that has no live fragment yet.
        return ConcessionItemFragment.createInstance(categories.get(position));
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
