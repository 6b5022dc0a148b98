/*
 * Place card screen for a cinema. It takes its presenter and its own injected dependencies from
 * the SDK component and records a cinema schedule screen view on creation.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.cinema;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardFragment;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardPresenter;

public class CinemaPlaceFragment extends PlaceCardFragment {

    @Override
    public BasePresenter createPresenter() {
        // The presenter comes from the SDK component and not from a constructor.
        return loadHeaderBackground();
    }

    public PlaceCardPresenter loadHeaderBackground() {
        return SdkComponentHolder.getComponent().getCinemaPlacePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate. Fields that the base class sets up during creation
        // are not yet injected at that point.
        SdkComponentHolder.getComponent().injectCinemaPlaceFragment(this);
        Analytics.trackScreen(ScheduleType.CINEMA_SCHEDULE.getTypeDescription());
    }
}
