/*
 * A KassaProgressBar whose visibility setLoading switches through a DelayedVisibility helper bound
 * to the bar itself.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class ContentLoadingProgressBar extends KassaProgressBar {

    private final DelayedVisibility loadingDelegate = new DelayedVisibility((View) this);

    public ContentLoadingProgressBar(final Context context) {
        super(context);
    }

    public ContentLoadingProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentLoadingProgressBar(final Context context, final AttributeSet attrs, final int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setLoading(final boolean isLoading) {
        // The flag goes unchanged to setVisibleDelayed, so any delay comes from that helper, not
        // from this class.
        loadingDelegate.setVisibleDelayed(isLoading);
    }
}
