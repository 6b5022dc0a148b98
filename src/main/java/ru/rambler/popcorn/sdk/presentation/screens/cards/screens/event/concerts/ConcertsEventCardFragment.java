/*
 * Fragment for a concert event card that takes its ConcertsEventPresenter from the SDK component.
 * In onCreate it runs the base setup, then member injection, then records a concerts schedule
 * screen with Analytics on every creation, including recreation.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.concerts;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;

public class ConcertsEventCardFragment extends EventCardFragment {
    public ConcertsEventPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getConcertsEventPresenter();
    }

    public BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectConcertsEventCardFragment(this);
        Analytics.trackScreen(ScheduleType.CONCERTS_SCHEDULE.getTypeDescription());
    }
}
