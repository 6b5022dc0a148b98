/*
 * Feeds a list of FeaturedItem objects into a RecyclerView of carousel cards. setItems replaces
 * the whole list and redraws every row. onCreateViewHolder inflates a card and hands it the click
 * listener held at that moment, so the listener must be set before cards are created for them to
 * see it. onBindViewHolder passes the item at the position to the holder's bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.carousel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.data.model.event.FeaturedItem;

public class CarouselFeaturedAdapter extends RecyclerView.Adapter {

    public interface OnFeaturedItemClickListener {
        void onFeaturedItemClick(final FeaturedItem item);
    }

    private final List<FeaturedItem> items = new ArrayList<>();
    private OnFeaturedItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeaturedItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns CarouselFeaturedItemHolder.
        bindFeaturedItemHolder((CarouselFeaturedItemHolder) holder, position);
    }

    public CarouselFeaturedItemHolder createFeaturedItemHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_featured_item_carousel, parent, false);
        return new CarouselFeaturedItemHolder(view, listener);
    }

    public void bindFeaturedItemHolder(CarouselFeaturedItemHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public FeaturedItem getItem(int position) {
        // Only the upper bound is checked: positions at or past the end give null instead of
        // throwing.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<FeaturedItem> newItems) {
        items.clear();
        // Copies the elements, so later edits to the caller's list do not reach the adapter; a
        // null list throws in addAll.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setOnFeaturedItemClickListener(final OnFeaturedItemClickListener listener) {
        this.listener = listener;
    }
}
