/*
 * Shows the movie list in a RecyclerView with swipe-to-refresh and acts as the MoviesView. Its
 * presenter comes from providePresenter, which subclasses override; taps on movies and on the
 * more-movies item go through MoviesClickHandler to the presenter, which opens the card or calls
 * back openSoonMovies here. A pull calls the presenter's onReload, and setViewState stops the
 * spinner once the state leaves PENDING.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import ru.rambler.kassa.analytics.Analytics;
import ru.rambler.kassa.analytics.event.ContentTypeEvent;
import ru.rambler.kassa.ui.base.BasePresenter;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.EventsListView;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.adapter.MoviesAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonActivity;

public class MoviesListFragment extends StateViewFragment implements EventsListView, MoviesView {

    @BindView(R.id.content) SwipeRefreshLayout refresher;
    @BindView(R.id.recycler) RecyclerView moviesRecyclerView;
    @BindView(R.id.button_retry) Button buttonRetry;

    /**
     * Created with the fragment rather than the view, so the same adapter and click handler are
     * reattached each time the view is rebuilt.
     */
    private final MoviesAdapter adapter = new MoviesAdapter(new MoviesClickHandler());

    //возвращает Presenter
    @Override
    public BasePresenter createPresenter() {
        return providePresenter();
    }

    //возвращает экземыляр класса
    public static MoviesListFragment createInstance() {
        return new MoviesListFragment();
    }

    //возвращает экзмепляр MoviesPresenter
    public MoviesPresenter providePresenter() {
        // Subclasses override this to supply another presenter. createPresenter depends on this
        // method.
        return SdkComponentHolder.getComponent().getMoviesPresenter();
    }

    //получает экземпляер View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_events_list, container, false);
    }

    //настраиваем RecyclerView
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fills refresher, moviesRecyclerView and buttonRetry through the binding class for the
        // runtime type, and keeps the Unbinder in the inherited field.
        unbinder = ButterKnife.bind(this, view);
        moviesRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//задаем layoutManager
        moviesRecyclerView.setAdapter(adapter);//задаем адаптер

        //при помощи swipeRefreshLayout обновляет фрагмент
        refresher.setOnRefreshListener(this::onRefresh);
    }

    //при вызове обновляем фрагннт
    private void onRefresh() {
        ((MoviesPresenter) getPresenter()).onReload();
    }

    /**
     * Sends the screen name from resources and a list-view event tagged with the movie content
     * type; MoviesFragment calls it from onStart.
     */
    @Override
    public void trackScreen() {
        Analytics.trackScreen(getResources().getString(R.string.ga_movies_list));
        Analytics.trackEventWithData("Просмотр списка событий", new ContentTypeEvent("Фильм"));
    }

    @Override
    public void openSoonMovies() {
        MoviesSoonActivity.start(getActivity());
    }

    //передаем фильмы на экран
    @Override
    public void showMovies(List<IntWrapper> items) {
        adapter.setItems(items);
    }

    @Override
    public void setViewState(ViewState state) {
        super.setViewState(state);

        // Any state other than PENDING ends the pull-to-refresh spinner; the null check covers
        // calls made before the views are bound or after unbind.
        if (state != ViewState.PENDING && refresher !=  null) {
            refresher.setRefreshing(false);
        }
    }

    /**
     * Routes both adapter callbacks to the presenter: a movie tap opens its card in the current
     * activity, and the more-movies tap asks the presenter, which calls back openSoonMovies on
     * this view.
     */
    private class MoviesClickHandler implements MoviesClickListener {

        @Override
        public void onClick(Event2 event) {
            ((MoviesPresenter) getPresenter()).openCard(getActivity(), event);
        }

        @Override
        public void onClick() {
            ((MoviesPresenter) getPresenter()).openSoonMovies();
        }
    }
}
