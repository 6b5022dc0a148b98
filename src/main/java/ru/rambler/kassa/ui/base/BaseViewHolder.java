/*
 * RecyclerView holder base; subclasses fill the item view from one item in bind.
 */
package ru.rambler.kassa.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public abstract void bind(T object);

    public BaseViewHolder(final View itemView) {
        super(itemView);
    }

}
