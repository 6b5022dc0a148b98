/*
 * Drives the onboarding pager. A PagerBullet shows the pages of an OnBoardingPagerAdapter, and the
 * next button moves one page at a time. On the last page the next button, like the close button,
 * ends onboarding: it calls closeOnboarding on the OnboardingPresenter, starts MainActivity and
 * finishes the host activity. A page-change listener keeps the next button's label in step with
 * the current page, and the adapter, made once in onCreate, is attached again whenever the view is
 * rebuilt.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.robohorse.pagerbullet.PagerBullet;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.MvpFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.main.MainActivity;

/**
 * Shows the onboarding pages in a bulleted pager. Its presenter is OnboardingPresenter, which is told
 * when onboarding closes.
 */
public class OnBoardingFragment extends MvpFragment {

    @BindView(R.id.button_next)
    Button buttonNext;
    @BindView(R.id.pager)
    PagerBullet pagerBullet;
    private OnBoardingPagerAdapter pagerAdapter;

    @Override
    public BasePresenter createPresenter() {
        return createRouter();
    }

    public OnboardingPresenter createRouter() {
        return SdkComponentHolder.getComponent().getOnboardingPresenter();
    }

    public static OnBoardingFragment newInstance() {
        return new OnBoardingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the child fragment manager, so the page fragments belong to this fragment;
        // making it here rather than in onCreateView keeps one adapter across view rebuilds.
        pagerAdapter = new OnBoardingPagerAdapter(getChildFragmentManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboarding, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because pagerBullet and buttonNext stay null until bind fills
        // them; the unbinder is kept in the base class field so the views can be released later.
        unbinder = ButterKnife.bind(this, view);
        pagerBullet.setAdapter(pagerAdapter);
        pagerBullet.setIndicatorTintColorScheme(0, ContextCompat.getColor(getContext(), R.color.bullets_indicator_tint));
        pagerBullet.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * Tells the presenter, opens MainActivity, then finishes the host activity so that back does
     * not return here. The cast holds only if getPresenter returns the OnboardingPresenter made by
     * createPresenter.
     */
    @OnClick(R.id.button_close)
    void onCloseClick() {
        markTutorialSeen();
        ((OnboardingPresenter) getPresenter()).closeOnboarding();
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.button_next)
    void onNextClick() {
        // Example with three pages: on page 1 nextPage is 2, which is below the count of 3, so the
        // pager scrolls smoothly to it; on page 2 nextPage is 3, which is not below 3, so the else
        // branch ends onboarding.
        int nextPage = pagerBullet.getViewPager().getCurrentItem() + 1;
        if (nextPage < pagerAdapter.getCount()) {
            pagerBullet.getViewPager().setCurrentItem(nextPage, true);
        } else {
            // Made unclickable before closing, so further taps are ignored while the screen goes
            // away.
            buttonNext.setClickable(false);
            finishTutorial();
            onCloseClick();
        }
    }

    private void markTutorialSeen() {
    }

    private void finishTutorial() {
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // getCount() is the page count, so the last page is count minus one. Only that page shows the
            // start label, and every other page shows next.
            if (position == pagerAdapter.getCount() - 1) {
                buttonNext.setText(R.string.onboarding_start);
            } else {
                buttonNext.setText(R.string.onboarding_next);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
