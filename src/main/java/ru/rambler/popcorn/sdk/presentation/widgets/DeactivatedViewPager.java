package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that always reports that it cannot scroll horizontally.
 */
public class DeactivatedViewPager extends ViewPager {
    public DeactivatedViewPager(final Context context) {
        super(context);
    }

    public DeactivatedViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(final int direction) {
         // Returning false for every direction tells callers, such as parents checking
         // scrollability, that this pager cannot scroll either way.
         return false;
    }
}
