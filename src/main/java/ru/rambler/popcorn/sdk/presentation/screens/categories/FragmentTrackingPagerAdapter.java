package ru.rambler.popcorn.sdk.presentation.screens.categories;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.k;

import java.util.HashSet;
import java.util.Set;

/**
 * Pager adapter that remembers every fragment it hands out, so all of them can be dropped
 * together.
 */
public abstract class FragmentTrackingPagerAdapter extends k {

    private final h fragmentManager;
    private final Set<Fragment> fragments = new HashSet<>();

    public FragmentTrackingPagerAdapter(h fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // Added to a HashSet, so a fragment returned twice is tracked once.
        Fragment fragment = (Fragment) super.a(container, position);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        super.a(container, position, object);
        Fragment fragment = (Fragment) object;
        // The fragment passes through the manager's transaction chain and stops being tracked.
        fragmentManager.a().a(fragment).e();
        fragments.remove(fragment);
    }

    // Removes every fragment this adapter has created and still tracks
    protected void destroyTrackedFragments() {
        for (Fragment fragment : fragments) {
            // The set is iterated and only cleared afterwards. Removing entries inside the loop
            // would throw ConcurrentModificationException.
            fragmentManager.a().a(fragment).e();
        }
        fragments.clear();
    }
}
