/*
 * Hosts one category as a tabbed pager. newInstance stores the category in the fragment arguments,
 * and onCreate turns it into a CategoryPagerAdapter that onCreateView then gives to both the view
 * pager and the tab layout, so onCreate must run before onCreateView. Pager callbacks wired by the
 * view binding do three things: they show the map button while the scroll position is the second
 * page, ask a settled page to track itself when it is an EventsListView, and remember the second
 * page so the map button can reach its presenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories.item;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.EventsListView;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesListFragment;
import ru.rambler.popcorn.sdk.presentation.screens.places.PlacesPresenter;

public class CategoryItemFragment extends MvpFragment {

    @BindView(R.id.pager_container)
    ViewPager viewPager;

    @BindView(R.id.map_fab)
    FloatingActionButton mapFab;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    /**
     * Built in onCreate from the arguments and kept for the fragment's life, because the page
     * callbacks look up the live page fragments through it.
     */
    private CategoryPagerAdapter pagerAdapter;

    /**
     * Set only by onPageSelected for position 1; onMapClicked reads its presenter, so it relies on
     * that page having been selected first.
     */
    private PlacesListFragment placesFragment;

    public CategoryPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getCategoryPresenter();
    }

    public static CategoryItemFragment newInstance(Category category) {
        CategoryItemFragment fragment = new CategoryItemFragment();

        Bundle b = new Bundle();
        // The "category" key must match the one read back in onCreate.
        b.putSerializable("category", category);

        fragment.setArguments(b);
        return fragment;
    }

    public BasePresenter singleTransformer() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the Category stored by newInstance; a fragment built without those arguments
        // gets null from getArguments here.
        Category category = (Category) getArguments().getSerializable("category");
        // The child fragment manager makes the pages nested fragments owned by this one, so they
        // are saved and restored along with it.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager(), category);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_item, container, false);
        ButterKnife.bind(this, view);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds one tab per page from the adapter's getPageTitle, so the tab
        // labels are the category items' titles.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    @OnPageChange(value = R.id.pager_container, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page. Swiping from page 1 toward page 2 keeps position
        // at 1, so the button stays visible. Swiping from page 0 toward page 1 reports 0 and keeps
        // the button hidden until the pager settles at 1.
        mapFab.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        // Both offsets are zero only when the pager has settled exactly on a page, so a page
        // is tracked once it stops moving, not during the swipe.
        if (positionOffset == 0 && positionOffsetPixels == 0) {
            // On a FragmentStatePagerAdapter this returns the fragment already held for that
            // position and creates one only when none exists, so it yields the page on screen.
            Object item = pagerAdapter.instantiateItem(viewPager, position);
            if (item instanceof EventsListView) {
                EventsListView eventsListView = (EventsListView) item;
                eventsListView.trackScreen();
            }
        }
    }

    @OnPageChange(value = R.id.pager_container, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        if (position == 1) {
            // The cast assumes page 1 is a PlacesListFragment, which CategoryPageFactory returns
            // when that item's kind is not 1.
            placesFragment = (PlacesListFragment) pagerAdapter.instantiateItem(viewPager, position);
        }
    }

    @OnClick(R.id.map_fab)
    void onMapClicked() {
        // Delegates to the places page's presenter instead of this fragment's own
        // CategoryPresenter.
        PlacesPresenter placesPresenter = (PlacesPresenter) placesFragment.getPresenter();
        placesPresenter.openMap();
    }
}
