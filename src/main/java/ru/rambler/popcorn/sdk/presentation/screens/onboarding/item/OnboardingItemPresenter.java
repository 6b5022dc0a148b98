package ru.rambler.popcorn.sdk.presentation.screens.onboarding.item;

import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.ResourceProvider;

/**
 * Holds no logic: a page only shows the resources passed in its arguments.
 */
public class OnboardingItemPresenter extends BasePresenter<ResourceProvider> {
}
