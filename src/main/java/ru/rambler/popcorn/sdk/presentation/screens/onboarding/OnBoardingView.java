/*
 * View contract for the onboarding activity, adding nothing beyond ResourceProvider.
 */
package ru.rambler.popcorn.sdk.presentation.screens.onboarding;

import ru.rambler.kassa.ui.base.ResourceProvider;

interface OnBoardingView extends ResourceProvider {
}
