/*
 * Binds one row of the "more" list to a MoreItemModel and reports taps on that row to the listener
 * given at construction.
 */
package ru.rambler.popcorn.sdk.presentation.screens.more.holder;

import android.view.View;
import android.widget.TextView;

import ru.rambler.kassa.ui.base.BaseViewHolder;
import ru.rambler.popcorn.sdk.presentation.screens.more.model.MoreItemModel;

/**
 * Строка списка "Ещё": иконка и заголовок вкладки.
 */
public class MoreViewHolder extends BaseViewHolder<MoreItemModel> {

    private final OnItemClickListener listener;

    public MoreViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
    }

    @Override
    public void bind(MoreItemModel item) {
        // The whole row view must be a TextView, or the cast throws. The icon is drawn at the
        // start edge, and the zeros mean no drawable on the other three sides.
        TextView title = (TextView) itemView;
        title.setText(item.getValue());
        title.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        // Binding again replaces the previous click listener, so a recycled row reports its newest
        // item.
        itemView.setOnClickListener(v -> listener.onItemClick(item));
    }

    public interface OnItemClickListener {
        void onItemClick(MoreItemModel item);
    }
}
