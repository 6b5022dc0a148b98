/*
 * Fragment for a place's schedule card. It takes its presenter from the SDK component, injects
 * itself after the base onCreate, and records a theatre-schedule screen view in analytics.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.di;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.place.PlaceCardFragment;

public class PlaceScheduleFragment extends PlaceCardFragment {

    @Override
    public BasePresenter createPresenter() {
        // The presenter is whatever loader the component supplies through loadHeaderBackground, so
        // a new instance is not built here.
        return loadHeaderBackground();
    }

    public PlaceScheduleLoader loadHeaderBackground() {
        return SdkComponentHolder.getComponent().getPlaceScheduleLoader();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectPlaceScheduleFragment(this);
        Analytics.trackScreen(ScheduleType.THEATRE_SCHEDULE.getTypeDescription());
    }

}
