package ru.rambler.buyticket.presentation.utils;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reports how far the app bar is collapsed, from 0 (expanded) to 1 (collapsed).
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public abstract void onOffsetChanged(AppBarLayout appBarLayout, float collapsed);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        onOffsetChanged(appBarLayout, range == 0 ? 0f : Math.abs(verticalOffset) / (float) range);
    }
}
