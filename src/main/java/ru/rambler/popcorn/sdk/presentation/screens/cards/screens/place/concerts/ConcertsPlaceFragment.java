/*
 * Place card screen for a concert hall. It takes its presenter and its own injected dependencies
 * from the SDK component and records a concert hall schedule screen view on creation.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardFragment;

public class ConcertsPlaceFragment extends PlaceCardFragment {

    @Override
    public BasePresenter createPresenter() {
        // The presenter returned is the concert-specific one, so its fetchSessions queries the
        // concert session source.
        return loadHeaderBackground();
    }

    public ConcertsPlacePresenter loadHeaderBackground() {
        return SdkComponentHolder.getComponent().getConcertsPlacePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so the base class's creation logic sees no injected
        // fields.
        SdkComponentHolder.getComponent().injectConcertsPlaceFragment(this);
        Analytics.trackScreen(ScheduleType.CONCERTS_HALL_SCHEDULE.getTypeDescription());
    }
}
