/*
 * Shows event categories as swipeable pages with tabs. The pages come from CategoryPagerAdapter,
 * and the screen is driven by a CategoriesPresenter taken from the SDK component. The presenter
 * pushes each list through showCategories, which swaps the adapter's data and then re-runs tab
 * visibility and tab selection. The chosen tab index lives in currentTab: page swipes update it,
 * saved state stores it, and syncSelectedTab reapplies it after view creation, on resume and after
 * each new list. An error relabels the retry button as a city prompt, and a click on it opens the
 * city picker.
 */
package ru.rambler.popcorn.sdk.presentation.screens.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.category.Category;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.citypicker.CityPickerActivity;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;

public class CategoriesFragment extends StateViewFragment implements CategoriesView {

    public static final String
            TAG = "ru.rambler.popcorn.sdk.presentation.screens.categories.CategoriesFragment";

    /**
     * Bundle key under which the selected tab index survives recreation.
     */
    private static final String KEY_PARENT_TAB_INDEX = "KEY_PARENT_TAB_INDEX";

    private CategoryPagerAdapter pagerAdapter;

    @BindView(R.id.appbar) AppBarLayout appBarLayout;
    @BindView(R.id.main_tab_layout) TabLayout mainTabLayout;
    @BindView(R.id.content) ViewPager viewPager;
    @BindView(R.id.single_tab_text_view) TextView singleTabTextView;
    @BindView(R.id.button_retry) Button buttonRetry;

    /**
     * Index of the tab the user last chose. If it points past the tabs of a shorter list,
     * syncSelectedTab finds no tab and leaves the selection alone.
     */
    private int currentTab;

    public static CategoriesFragment newInstance() {
        return new CategoriesFragment();
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public CategoriesPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getCategoriesPresenter();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackScreen(getResources().getString(R.string.categories));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance, not once per view, so its list survives view
        // recreation. It uses the child fragment manager, so the category pages belong to this
        // fragment.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);

        mainTabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);
        // Runs here because the adapter may still hold categories from before the view was
        // recreated.
        updateTabVisibility();

        // On first creation there is no saved state, so currentTab keeps its default of 0.
        if(savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(KEY_PARENT_TAB_INDEX);
            syncSelectedTab();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view fields may already be null when state is saved; then nothing is written and
        // currentTab keeps its last value.
        if(mainTabLayout != null) {
            currentTab = mainTabLayout.getSelectedTabPosition();
            outState.putInt(KEY_PARENT_TAB_INDEX, currentTab);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        syncSelectedTab();
    }

    // region StateView

    @Override
    public void showCategories(List<Category> categories) {
        pagerAdapter.setCategories(categories);
        updateTabVisibility();
        syncSelectedTab();
    }

    @Override
    public void showErrorText(String error) {
        super.showErrorText(error);
        // After the base class shows the message, the button reads as a city prompt, which matches
        // onChoseCity opening the city picker rather than reloading.
        buttonRetry.setText(getResources().getString(R.string.select_city));
    }

    @Override
    public void showError(String error) {
        ((CategoriesPresenter) getPresenter()).startNetworkListening();
        showErrorText(error);
    }

    // endregion

    // region Listeners

    @OnPageChange
    public void onPageSelected(int position) {
        // Keeps currentTab current so that saving state or a later sync returns to this page.
        currentTab = position;
    }

    @OnClick
    void onChoseCity() {
        startActivity(CityPickerActivity.createIntent(getActivity()));
    }

    // endregion

    private void updateTabVisibility() {
        if (mainTabLayout != null && singleTabTextView != null) {
            // Example: 3 categories show the tab strip. 1 category hides the strip and shows that
            // category's localized title as plain text. 0 categories show the localized generic
            // events string.
            if (pagerAdapter.getCount() > 1) {
                mainTabLayout.setVisibility(View.VISIBLE);
                singleTabTextView.setVisibility(View.GONE);
            } else if (pagerAdapter.getCount() > 0) {
                singleTabTextView.setText(((CategoriesPresenter) getPresenter()).localize(pagerAdapter.getPageTitle(0).toString()));
                mainTabLayout.setVisibility(View.GONE);
                singleTabTextView.setVisibility(View.VISIBLE);
            } else {
                singleTabTextView.setText(((CategoriesPresenter) getPresenter()).localize(getString(R.string.events)));
                mainTabLayout.setVisibility(View.GONE);
                singleTabTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void syncSelectedTab() {
        // Does nothing when the view is gone or the right tab is already selected. getTabAt
        // returns null for an index beyond the current tabs, for example currentTab 4 with only 2
        // tabs.
        if(mainTabLayout != null && mainTabLayout.getSelectedTabPosition() != currentTab) {
            TabLayout.Tab tab = mainTabLayout.getTabAt(currentTab);

            if(tab != null) {
                // The selection is deferred to a later pass of the UI thread instead of running
                // inside the current callback.
                mainTabLayout.post(() -> selectTab(tab));
            }
        }
    }

    private static void selectTab(TabLayout.Tab tab) {
        tab.select(); // Select child tab
    }
}
