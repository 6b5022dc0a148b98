/*
 * Hosts the horizontal upcoming-movies row inside the main list. The constructor binds the nested
 * RecyclerView, gives it a horizontal layout and attaches one SoonMoviesAdapter built with the
 * shared callback. Each bind replaces that adapter's items with the SoonMoviesItem's list.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.adapter.SoonMoviesAdapter;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.item.SoonMoviesItem;

public class SoonMoviesViewHolder extends BaseViewHolder {

    /**
     * Created once per holder and reused; binding never replaces it, only its contents.
     */
    private final SoonMoviesAdapter adapter;
    @BindView(R.id.movies_soon_list)
    RecyclerView soonRecyclerView;

    public SoonMoviesViewHolder(View v, MoviesClickListener callback) {
        super(v);
        // Must come before the lines below, which use soonRecyclerView.
        ButterKnife.bind(this, v);
        // The last argument, false, keeps the normal start-to-end order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(soonRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        soonRecyclerView.setLayoutManager(layoutManager);
        soonRecyclerView.setNestedScrollingEnabled(true);
        // The callback goes down to the row's poster and more-movies holders.
        adapter = new SoonMoviesAdapter(callback);
        soonRecyclerView.setAdapter(adapter);
    }

    public void bindMovies(SoonMoviesItem item) {
        // A recycled row gets the new list and a full redraw of its contents.
        adapter.setItems(item.getMovies());
    }

    @Override
    public void bind(Object item) {
        bindMovies((SoonMoviesItem) item);
    }
}
