/*
 * Adapter for a list of rows, each inflated from more_item into a MoreViewHolder that reports
 * clicks to the one shared listener.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.kassa.ui.base.IntWrapper;
import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.screens.more.holder.MoreViewHolder;

public class MoreAdapter extends RecyclerView.Adapter {

    private final MoreViewHolder.OnItemClickListener clickListener;
    /**
     * Replaced as a whole by setItems, which keeps the caller's list itself rather than a copy.
     */
    private List<? extends IntWrapper> items;

    public MoreAdapter(MoreViewHolder.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * There is a single row type, so viewType is not used.
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MoreViewHolder(inflater.inflate(R.layout.more_item, parent, false), clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindViewHolder(BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(List<? extends IntWrapper> items) {
        this.items = items;
        // Rebinds every visible row, since the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createHolder.
        bindViewHolder((BaseViewHolder) holder, position);
    }
}
