/*
 * Presenter for OnBoardingActivity; it adds no behavior of its own to BasePresenter.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import ru.rambler.kassa.ui.base.BasePresenter;

public class OnboardingPagePresenter extends BasePresenter<OnBoardingView> {
}
