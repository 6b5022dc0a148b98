/*
 * Base RecyclerView adapter for card lists. It owns the CardItem list, uses each item's int value
 * as the view type and binds each holder to the item at its position. Holder creation is left to
 * the subclass's createViewHolder, which receives an inflater built once from the constructor's
 * context.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.adapter.model.CardItem;

public abstract class BaseCardAdapter<VH extends BaseViewHolder> extends RecyclerView.Adapter {

    private final List<CardItem> items = new ArrayList<>();
    private final LayoutInflater inflater;

    public BaseCardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast to VH is unchecked; a holder that is not a BaseViewHolder fails here with
        // ClassCastException.
        bindItem((VH) holder, position);
    }

    public void bindItem(VH holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public VH createItemViewHolder(final ViewGroup parent, final int viewType) {
        return createViewHolder(parent, viewType, inflater);
    }

    public abstract VH createViewHolder(final ViewGroup parent, final int viewType, LayoutInflater inflater);

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getValue();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to data are not seen,
     * then redraws every row; data must not be null.
     */
    public void setItems(List<CardItem> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list; edits made through it are not followed by any notify call.
     */
    public List<CardItem> getItems() {
        return items;
    }
}
