package ru.rambler.popcorn.sdk.presentation.screens.featured.simple;

import android.view.View;

import ru.rambler.popcorn.sdk.presentation.screens.featured.base.FeaturedHolder;

/**
 * A plain featured row. It shows the row layout as inflated.
 */
public class SimpleFeaturedHolder extends FeaturedHolder {

    public SimpleFeaturedHolder(View view) {
        super(view);
    }
}
