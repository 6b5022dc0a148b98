package ru.rambler.buyticket.presentation.screens.covid;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class CenterSmoothScroller extends LinearSmoothScroller {

    // Scrolls so that the center of the view lines up with the center of the box.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // Example: box 0..1000 and view 1200..1400 give centres 500 and 1300, so the result is
        // -800. snapPreference is ignored.
        int boxCenter = boxStart + (boxEnd - boxStart) / 2;
        int viewCenter = viewStart + (viewEnd - viewStart) / 2;
        return boxCenter - viewCenter;
    }

    public CenterSmoothScroller(Context context) {
        super(context);
    }
}
