/*
 * Presenter whose only action, closeOnboarding, calls startTutorial on the injected
 * AppPreferences; OnBoardingFragment calls it each time onboarding is closed.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.ResourceProvider;

public class OnboardingPresenter extends BasePresenter<ResourceProvider> {

    private final AppPreferences prefs;

    public OnboardingPresenter(AppPreferences prefs) {
        this.prefs = prefs;
    }

    public void closeOnboarding() {
        prefs.startTutorial();
    }
}
