/*
 * Extends FragmentPagerAdapter so that pages are removed from the fragment manager, not just
 * detached, and tracks every page it has instantiated. instantiateItem records each fragment, and
 * destroyItem removes it again. destroyTrackedFragments removes every recorded page at once,
 * letting a subclass discard all pages when its data changes.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.HashSet;
import java.util.Set;

public abstract class FragmentTrackingPagerAdapter extends FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final Set<Fragment> fragments = new HashSet<>();

    public FragmentTrackingPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an existing fragment found by tag rather than a new one; the
        // set holds each fragment once either way.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.add(fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // The superclass only detaches the fragment. Removing it here means a later
        // instantiateItem for the same position builds a new page instead of reattaching the old
        // one. The commit runs immediately and does not throw if state was already saved.
        fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        fragments.remove(fragment);
    }

    // Removes every fragment this adapter has created and still tracks
    protected void destroyTrackedFragments() {
        for (Fragment fragment : fragments) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        fragments.clear();
    }
}
