/*
 * Shows the soon films as a list. The presenter sends poster items through showMovies, the shared
 * MoviesAdapter renders them, and a tap on a poster opens CardActivity for that event. The
 * fragment reuses the fragment_events layout, sets its own toolbar title, and turns a swipe-down
 * into a presenter loadData call.
 */
package ru.rambler.popcorn.sdk.presentation.screens.movies_soon.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.kassa.ui.base.StateViewFragment;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.Event2;
import ru.rambler.popcorn.sdk.di.SdkComponentHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.screens.CardActivity;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.adapter.MoviesAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonPresenter;
import ru.rambler.popcorn.sdk.presentation.screens.movies_soon.screen.MoviesSoonView;

/**
 * The list of the soon screen; a poster opens the film's card.
 */
public class MoviesSoonFragment extends StateViewFragment<MoviesSoonPresenter> implements MoviesSoonView {

    /**
     * Created once per fragment instance and attached again in each onViewCreated. Only the event
     * overload of onClick does anything; the no-argument one is empty.
     */
    private final MoviesAdapter adapter = new MoviesAdapter(new MoviesClickListener() {
        @Override
        public void onClick(Event2 event) {
            CardActivity.start(getActivity(), event);
        }

        @Override
        public void onClick() {
        }
    });

    public static MoviesSoonFragment newInstance() {
        return new MoviesSoonFragment();
    }

    @Override
    public MoviesSoonPresenter createPresenter() {
        return SdkComponentHolder.getComponent().getMoviesSoonPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkComponentHolder.getComponent().injectMoviesSoonFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment's container adds the view itself.
        return inflater.inflate(R.layout.fragment_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.movies_soon);
        setupToolbar(toolbar);
        SwipeRefreshLayout refresher = view.findViewById(R.id.content);
        // The spinner is hidden at once instead of when loading ends. loadData reloads with the
        // REMOTE policy, and the result comes back through showMovies or the state views.
        refresher.setOnRefreshListener(() -> {
            refresher.setRefreshing(false);
            getPresenter().loadData();
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMovies(List<IntWrapper> items) {
        // Replaces the adapter's items. The presenter has already chosen the empty or content
        // state before it makes this call.
        adapter.setItems(items);
    }
}
