/*
 * Movie list screen: the MoviesPresenter is injected in onCreate, attached to this fragment while
 * it is started and detached on stop. Each start reports a screen view and a content-type event to
 * analytics. refresh passes its fromUser flag on to the presenter unchanged, and the header's GPS
 * item uses the movies name resource.
 */
package ru.rambler.kassa.sdk.screens;

import android.os.Bundle;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.ContentTypeEvent;
import ru.rambler.kassa.sdk.R;
import ru.rambler.kassa.sdk.di.AppComponents;
import ru.rambler.kassa.sdk.presenter.MoviesPresenter;

public class MoviesFragment2 extends SimpleListFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponents.getInstance().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        Analytics.trackScreen(getResources().getString(R.string.ga_movies_list));
        Analytics.trackEventWithData("Просмотр списка событий", new ContentTypeEvent("Фильм"));
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachView();
    }

    MoviesPresenter presenter;

    @Override
    public void refresh(boolean fromUser) {
        presenter.refresh(fromUser);
    }

    @Override
    public int getGeoNameRes() {
        return R.string.geo_movies_name;
    }
}
