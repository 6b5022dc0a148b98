package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.concerts;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.AppComponent2;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardFragment;

public class ConcertsPlaceFragment extends PlaceCardFragment {

    @Override
    public BasePresenter getPresenter() {
        return loadHeaderBackground();
    }

    /**
     * The return type is the concerts presenter, which getPresenter hands back as a BasePresenter.
     */
    public ConcertsPlacePresenter loadHeaderBackground() {
        return AppComponent2.getInstance().getConcertsPlacePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2.getInstance().inject(this);
        // Runs on every creation, so recreating the fragment tracks the concert hall schedule
        // screen again.
        Analytics.trackScreen(ScheduleType.CONCERTS_HALL_SCHEDULE.getTypeDescription());
    }
}
