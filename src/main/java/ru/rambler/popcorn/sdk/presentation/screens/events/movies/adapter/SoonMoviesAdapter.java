/*
 * Feeds the horizontal upcoming-movies row: the upcoming movie posters (type 3) and a "more
 * movies" tile (type 4). It works like MoviesAdapter: setItems replaces the list, getItemViewType
 * reads each item's getValue(), createItemViewHolder builds the matching holder, and bindItem
 * passes the item to it. One instance is created per SoonMoviesViewHolder, and that holder calls
 * setItems each time it is bound.
 */
package ru.rambler.popcorn.sdk.presentation.screens.events.movies.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.MoviesClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.MoreMovieViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.SoonMoviePosterViewHolder;

public class SoonMoviesAdapter extends RecyclerView.Adapter {

    /**
     * Owned copy of the row's items. It is only changed through setItems.
     */
    private final List<IntWrapper> items;
    private final MoviesClickListener callback;


    public SoonMoviesAdapter(MoviesClickListener callback) {
        this.callback = callback;
        this.items = new ArrayList<>();
    }

    /**
     * Type 3 builds a poster with the shared callback, and type 4 builds the trailing tile, which
     * also gets the callback as its click listener.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        switch (viewType) {
            case 3: // upcoming movie poster
                holder = new SoonMoviePosterViewHolder(inflater.inflate(R.layout.item_movie_soon, parent, false), callback);
                break;
            case 4: // "more movies" placeholder
                holder = new MoreMovieViewHolder(inflater.inflate(R.layout.item_movie_more_placeholder, parent, false), callback);
                break;
            default:
                // Header, poster or row types (1, 2, 5) in this nested list end up here and throw.
                throw new IllegalArgumentException(String.format("%s not support view type %d", getClass().getName(), viewType));
        }

        return holder;
    }

    public void bindItem(BaseViewHolder holder, int position) {
        // This cast is inside the holder, so an item of the wrong class at a position throws a
        // ClassCastException.
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getValue();
    }

    /**
     * Clears and refills, then redraws everything. Binding the same SoonMoviesItem again just
     * rebuilds the same rows.
     */
    public void setItems(List<IntWrapper> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }
}
