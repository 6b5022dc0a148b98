/*
 * Featured-screen presenter; all behaviour comes from BasePresenter, typed to FeaturedView.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured;

import ru.rambler.kassa.ui.base.BasePresenter;

public class FeaturedPresenter extends BasePresenter<FeaturedView> {
}
