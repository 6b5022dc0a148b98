/*
 * Base row holder for the featured list; its bind accepts any item and does nothing, so subclasses
 * override it.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FeaturedHolder extends RecyclerView.ViewHolder {
    public FeaturedHolder(View itemView) {
        super(itemView);
    }

    public void bind(Object item) {
    }
}
