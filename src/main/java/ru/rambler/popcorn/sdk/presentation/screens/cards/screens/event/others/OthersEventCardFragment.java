/*
 * Fragment for an other-events card that takes its OthersEventPresenter from the SDK component. In
 * onCreate it runs the base setup, then member injection, then records an other-events schedule
 * screen with Analytics, on every creation including recreation.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.others;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;

public class OthersEventCardFragment extends EventCardFragment {

    public OthersEventPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getOthersEventPresenter();
    }

    public BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectOthersEventCardFragment(this);
        Analytics.trackScreen(ScheduleType.OTHERS_EVENTS_SCHEDULE.getTypeDescription());
    }

}
