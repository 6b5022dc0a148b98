package ru.rambler.buyticket;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels of the screen.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
