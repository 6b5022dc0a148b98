package ru.rambler.popcorn.sdk.presentation.screens.featured.fullwidth;

import android.view.View;

import ru.rambler.popcorn.sdk.presentation.screens.featured.base.FeaturedHolder;

/**
 * A featured row that spans the list's full width. It shows the row layout as inflated.
 */
public class FullWidthFeaturedHolder extends FeaturedHolder {

    public FullWidthFeaturedHolder(View view) {
        super(view);
    }
}
