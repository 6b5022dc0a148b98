/*
 * Shows featured items as pages in a bulleted ViewPager. A presenter from the SDK component pushes
 * data through showItems or showError, and both of these resume the postponed enter transition.
 * The fragment registers with appComponent, and when a banner arrives through
 * applyCompletableSchedulers it binds the banner into the root view. When that banner shows or
 * hides, the app bar and toolbar colour fades between the featured bar colour and the banner's
 * colour. In debug builds a menu item opens a debug screen, and this fragment is replaced when
 * that screen returns OK.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.current;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.robohorse.pagerbullet.PagerBullet;

import java.util.List;

import javax.inject.Inject;

import ru.rambler.kassa.debug.BuyTicketDebugActivity;
import ru.rambler.kassa.sdk.AppState;
import ru.rambler.kassa.sdk.sdkconfig.SdkConfig;
import ru.rambler.kassa.sdk.ui.ViewPagerLoopListener;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.AppComponent;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.banner.Banner;
import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.ToolbarHost;
import ru.rambler.popcorn.sdk.presentation.widgets.BannerView;
import ru.rambler.popcorn.sdk.support.BannerController;
import ru.rambler.popcorn.sdk.support.ReflectionUtils;

public class CurrentFeaturedFragment extends StateViewFragment<CurrentFeaturedPresenter> implements AppComponent.CardScheduleListener, CurrentFeaturedView {

    /**
     * Created in onCreate rather than with the view, so the same adapter outlives view recreation;
     * it is read through getPagerAdapter.
     */
    private FeaturedPagerAdapter pagerAdapter;

    @BindView(R.id.content)
    PagerBullet pagerBullet;

    @BindView(R.id.featured_container)
    ViewGroup featuredRootView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @Inject
    BannerController bannerController;

    @Inject
    SdkConfig sdkConfig;

    @Inject
    AppComponent appComponent;

    /**
     * The resting bar colour, resolved in onCreateView; banner animations start from it or return
     * to it.
     */
    private int featuredBarColor;
    /**
     * The banner view from bannerController; it stays null until a banner is bound and again after
     * onDestroyView.
     */
    private BannerView banner;

    /**
     * Fades the bars only when the banner reports a colour: hiding runs banner colour to bar
     * colour, and showing runs the reverse.
     */
    private class BannerListener implements BannerView.BannerVisibilityListener {
        @Override
        public void onBannerHidden() {
            if (banner != null && banner.getBannerColor() != null) {
                animateColors(banner.getBannerColor(), featuredBarColor);
            }
        }

        @Override
        public void onBannerShown() {
            if (banner != null && banner.getBannerColor() != null) {
                animateColors(featuredBarColor, banner.getBannerColor());
            }
        }
    }

    public static CurrentFeaturedFragment newInstance() {
        return new CurrentFeaturedFragment();
    }

    @Override
    public CurrentFeaturedPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getCurrentFeaturedPresenter();
    }

    @Override
    public void showItems(List<FeaturedItem> items) {
        // Bullets are redrawn after the items change so that their count matches the new number of
        // pages.
        getPagerAdapter().setItems(items);
        pagerBullet.invalidateBullets();
        // Lets the postponed activity enter transition run now that content is set; showError
        // makes the same call so that a failure does not leave the transition waiting.
        androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because sdkConfig is read in onCreateOptionsMenu and
        // appComponent in onViewCreated.
        SdkComponentHolder.getComponent().injectCurrentFeaturedFragment(this);
        // Without this flag, onCreateOptionsMenu is never called and the debug item cannot appear.
        setHasOptionsMenu(true);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        pagerAdapter = new FeaturedPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        featuredBarColor = ContextCompat.getColor(this.getContext(), R.color.featured_bar_background);
        return inflater.inflate(R.layout.fragment_featured, container, false);
    }

    @Override
    public void onViewCreated(View viewRoot, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(viewRoot, savedInstanceState);
        // The binding is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, viewRoot);
        ((ToolbarHost) getActivity()).setupToolbar(appBarLayout);
        ViewPager viewPager = pagerBullet.getViewPager();
        // Keeps three pages on each side of the current page alive, so nearby page fragments are
        // not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        // The pager does not save or restore its own state, such as the current page.
        viewPager.setSaveEnabled(false);

        // The loop listener is attached only when the SDK feature flag enables looping.
        if (AppState.SdkFeatures.isPagerLoopEnabled()) {
            pagerBullet.addOnPageChangeListener(new ViewPagerLoopListener(viewPager));
        }
        pagerBullet.setAdapter(getPagerAdapter());

        // An animation from a colour to the same colour simply paints the initial bar colour on
        // both the app bar and the toolbar.
        animateColors(featuredBarColor, featuredBarColor);
        // Registers this fragment as a listener on the app component.
        appComponent.addListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears the activity title on every start.
        getActivity().setTitle("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the banner's web view and drops the reference, so later BannerListener
        // callbacks see null and do nothing.
        if (banner != null) {
            banner.destroyWebView();
            banner = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The debug menu is inflated only when the SDK config reports debug mode.
        if (sdkConfig.isDebug()) {
            inflater.inflate(R.menu.menu_debug, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (R.id.action_debug == item.getItemId()) {
            Intent intent = new Intent(getContext(), BuyTicketDebugActivity.class);
            // Request code 523 is the value onActivityResult checks for.
            startActivityForResult(intent, 523);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void applyCompletableSchedulers(Banner banner) {
        // bindBanner can return null; the visibility listener is attached only when a view comes
        // back.
        this.banner = bannerController.bindBanner(featuredRootView, banner);
        if (this.banner != null) {
            this.banner.addVisibilityListener(new BannerListener());
        }
    }

    private void animateColors(final int from, int to) {
        // ArgbEvaluator interpolates each colour channel separately; a plain int interpolation
        // between two packed colours would pass through unrelated hues. The fade lasts 600 ms.
        final ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setDuration(600);
        animator.addUpdateListener(valueAnimator-> CurrentFeaturedFragment.this.updateBackgroundColor(valueAnimator));
        animator.start();
    }

    private void updateBackgroundColor(ValueAnimator valueAnimator) {
        // The animation can outlive the view; after unbind these fields are null, so the update is
        // skipped.
        if (appBarLayout == null || toolbar == null) return;
        appBarLayout.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
        toolbar.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
    }

    @Override
    public void showError(Throwable error) {
        super.showError(error);
        // Passes null items to the adapter, then resumes the transition just as showItems does.
        getPagerAdapter().setItems(null);
        androidx.core.app.ActivityCompat.startPostponedEnterTransition(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to an OK result for the debug request started in onOptionsItemSelected.
        if (523 == requestCode && Activity.RESULT_OK == resultCode) {
            // Recreate the screen after returning from the debug screen
            getActivity()
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new CurrentFeaturedFragment())
                    .commit();
        }
    }

    private FeaturedPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    @Override
    public void applyTheme(ThemeColors themeColors, ColorSchemeExtra colorSchemeExtra) {
        // The bullet tint is set through reflection
        ReflectionUtils.setFieldValue(pagerBullet, "activeColorTint", themeColors.getAccentColor());
        // Redraws the bullets so that the tint written by reflection takes effect.
        pagerBullet.invalidateBullets();
        toolbar.setTitleTextColor(themeColors.getTitleTextColor());
    }

}
