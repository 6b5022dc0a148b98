/*
 * An empty row holder for the collage list: it runs a ButterKnife bind and does nothing with the
 * part passed to bind.
 */
package ru.rambler.popcorn.sdk.presentation.screens.featured.collage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class CollageItemHolder extends RecyclerView.ViewHolder {

    public CollageItemHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void bind(Object featuredPart) {

    }

}
