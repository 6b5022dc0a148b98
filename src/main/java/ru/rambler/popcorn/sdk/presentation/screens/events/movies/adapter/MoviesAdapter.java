/*
 * Shows a vertical movie list that mixes headers, movie posters and one nested horizontal row of
 * upcoming movies. The caller passes in a flat list of IntWrapper items through setItems.
 * RecyclerView then asks getItemViewType for each position, builds a holder for that type in
 * createItemViewHolder, and binds the item at the same position to it. The same callback is handed
 * to every poster holder and to the upcoming-movies row.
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
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.EventPosterViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.HeaderViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.events.movies.holder.SoonMoviesViewHolder;

public class MoviesAdapter extends RecyclerView.Adapter {

    /**
     * Filled only by setItems, and its order is the display order. Each entry's getValue() is also
     * its view type.
     */
    private final List<IntWrapper> items = new ArrayList<>();
    private final MoviesClickListener callback;

    public MoviesAdapter(MoviesClickListener callback) {
        this.callback = callback;
    }

    /**
     * Maps a view type to a holder with its own layout: 1 header, 2 movie poster, 5 upcoming row.
     * The item classes pass these same numbers to the IntWrapper constructor.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder holder;
        switch (viewType) {
            case 1: // header
                holder = new HeaderViewHolder(inflater.inflate(R.layout.item_header, parent, false));
                break;
            case 2: // movie poster
                holder = new EventPosterViewHolder(inflater.inflate(R.layout.item_movie, parent, false), callback);
                break;
            case 5: // horizontal list of upcoming movies
                holder = new SoonMoviesViewHolder(inflater.inflate(R.layout.item_horizontal_list, parent, false), callback);
                break;
            default:
                // Any other type fails fast. For example, an item whose value is 3 or 4 (types
                // only SoonMoviesAdapter knows) in this list throws here.
                throw new IllegalArgumentException(String.format("%s not support view type %d", getClass().getName(), viewType));
        }

        return holder;
    }

    /**
     * The holder casts the item to the class it expects, so the item at a position must match the
     * type that built the holder.
     */
    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemViewHolder, so it is always a BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen. It then redraws every row; a null list throws from addAll.
     */
    public void setItems(List<IntWrapper> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type from the item itself, so no separate type table needs to be kept in step
        // with the list.
        return items.get(position).getValue();
    }
}
