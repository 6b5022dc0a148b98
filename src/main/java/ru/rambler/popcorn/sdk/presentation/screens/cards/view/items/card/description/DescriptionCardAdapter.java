/*
 * Adapter for the rows of a description list, where each DescriptionItem's int value is its view
 * type: 1 becomes a header holder and 2 an info holder. Every holder gets the same collapse
 * listener, so a tap on any row reaches it. Binding hands each holder the item at its position.
 */
package ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.buyticket.data.exception.AppException;
import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.header.CardDescriptionViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.cards.view.items.card.description.model.DescriptionItem;

public class DescriptionCardAdapter extends RecyclerView.Adapter {

    private final List<DescriptionItem> items = new ArrayList<>();
    private final LayoutInflater inflater;
    /**
     * Shared by every holder this adapter creates; may be null, since both holders check it before
     * calling.
     */
    private final CardDescriptionViewHolder.CollapseDescriptionListener callback;

    public DescriptionCardAdapter(LayoutInflater inflater,
                                  CardDescriptionViewHolder.CollapseDescriptionListener callback) {
        this.inflater = inflater;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    public BaseViewHolder createItemViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {
            case 1:
                return new HeaderDescriptionViewHolder(inflater.inflate(R.layout.item_description_header, parent, false), callback);

            case 2:
                return new InfoDescriptionViewHolder(inflater.inflate(R.layout.item_description_info, parent, false), callback);

            default:
                // Any value other than 1 or 2 throws AppException when the row is created.
                throw new AppException("DescriptionCardAdapter: incorrect view type");
        }
    }

    public void bindItem(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the rows without notifying the RecyclerView, so the caller notifies it after this
     * call.
     */
    public void setItems(List<DescriptionItem> data) {
        items.clear();
        // A null list leaves the adapter empty with zero rows.
        if (data != null) {
            items.addAll(data);
        }
    }
}
