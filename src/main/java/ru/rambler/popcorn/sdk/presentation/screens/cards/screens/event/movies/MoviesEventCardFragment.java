/*
 * Fragment for a movie event card that takes its MoviesEventPresenter from the SDK component. In
 * onCreate it runs the base setup first, then member injection, then records a movie schedule
 * screen with Analytics each time the fragment is created.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.movies;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.ScheduleType;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.event.EventCardFragment;

public class MoviesEventCardFragment extends EventCardFragment {

    public MoviesEventPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getMoviesEventPresenter();
    }

    public BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectMoviesEventCardFragment(this);
        Analytics.trackScreen(ScheduleType.MOVIE_SCHEDULE.getTypeDescription());
    }

}
