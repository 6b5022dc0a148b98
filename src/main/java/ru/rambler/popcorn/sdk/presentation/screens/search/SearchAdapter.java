/*
 * Recycler adapter that shows search results as a single row type. It keeps its own copy of the
 * list and passes row clicks to the listener given in the constructor.
 */
package ru.rambler.popcorn.sdk.presentation.screens.search;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.presentation.screens.search.holder.SearchItemClickListener;
import ru.rambler.popcorn.sdk.presentation.screens.search.holder.SearchViewHolder;

public class SearchAdapter extends RecyclerView.Adapter {

    private final List<SearchItem> items = new ArrayList<>();
    private final SearchItemClickListener clickListener;

    public SearchAdapter(SearchItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but ignored, so every position gets the same search row.
        return createCardViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCardViewHolder only ever returns SearchViewHolder.
        bindCardViewHolder((SearchViewHolder) holder, position);
    }

    public SearchViewHolder createCardViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false lets the recycler attach the row itself while the
        // parent's layout params still apply.
        return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false), clickListener);
    }

    public void bindCardViewHolder(SearchViewHolder holder, int position) {
        holder.showItem(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<SearchItem> newItems) {
        // Null just empties the list. Otherwise the items are copied, so later changes to the
        // caller's list stay unseen until the next setItems, and the whole list is redrawn.
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

}
