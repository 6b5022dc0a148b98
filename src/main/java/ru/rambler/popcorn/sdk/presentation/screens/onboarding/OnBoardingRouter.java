package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import ru.rambler.kassa.sdk.storage.AppPreferences;
import ru.rambler.kassa.ui.base.BasePresenter;

public class OnBoardingRouter extends BasePresenter<Object> {

    private final AppPreferences prefs;

    public OnBoardingRouter(AppPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Called when onboarding closes, from either the close button or Next on the last page.
     */
    public void closeOnboarding() {
        prefs.startTutorial();
    }
}
