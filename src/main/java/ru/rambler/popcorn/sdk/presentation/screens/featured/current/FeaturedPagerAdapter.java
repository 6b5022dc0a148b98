/*
 * Pager adapter over its own copy of featured items; setItems replaces the copy, treats null as
 * empty, and notifies the pager.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

public class FeaturedPagerAdapter extends FragmentPagerAdapter {

    private List<FeaturedItem> items = new ArrayList<>();

    public FeaturedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setItems(List<FeaturedItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new page fragment from its item, its index and the current total, for example
        // index 2 of 5.
        return ItemFeaturedFragment.newInstance(items.get(position), position, getCount());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * FragmentPagerAdapter tags pages by this id, so an item with an equal hashCode reuses the
     * page fragment already created instead of calling getItem.
     */
    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }
}
