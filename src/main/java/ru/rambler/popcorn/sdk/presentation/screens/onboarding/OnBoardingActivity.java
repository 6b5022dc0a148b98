/*
 * Hosts the onboarding screen: it sets the onboarding layout, puts an OnBoardingFragment into its
 * container on a fresh start, and gets its own OnboardingPagePresenter from the SDK component.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import android.os.Bundle;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.BasePresenterActivity;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;

public class OnBoardingActivity extends BasePresenterActivity implements OnBoardingView {

    /**
     * Hands the base activity the presenter that createPresenter builds.
     */
    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    protected OnboardingPagePresenter createPresenter() {
        return SdkComponentHolder.getComponent().getOnboardingPagePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain R.id.container before the fragment transaction below
        // runs.
        setContentView(R.layout.activity_onboarding);
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment already in the container, and replacing it again would discard that restored
        // fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, OnBoardingFragment.newInstance())
                    .commit();
        }
    }

}
