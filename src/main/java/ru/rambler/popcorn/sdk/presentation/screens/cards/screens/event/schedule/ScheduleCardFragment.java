/*
 * Shows an event card in schedule mode by reusing EventCardFragment's screen, swapping in the
 * schedule presenter and reporting a performance-schedule screen view when the fragment is
 * created.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.schedule;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;

public class ScheduleCardFragment extends EventCardFragment {

    @Override
    public BasePresenter createPresenter() {
        return provideSchedulePresenter();
    }

    public ScheduleCardPresenter provideSchedulePresenter() {
        return SdkComponentHolder.getComponent().getScheduleCardPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, and tracking sits in onCreate, so a recreated
        // fragment reports the screen again.
        SdkComponentHolder.getComponent().injectScheduleCardFragment(this);
        Analytics.trackScreen(ScheduleType.PERFORMANCE_SCHEDULE.getTypeDescription());
    }

}
