/*
 * A FrameLayout that wraps itself in a DelayedVisibility helper on construction; all three
 * constructors just pass their arguments to FrameLayout.
 */
package ru.rambler.popcorn.sdk.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class ContentLoadingFrameLayout extends FrameLayout {
    /**
     * The helper is created right after the FrameLayout constructor returns and receives this
     * view.
     */
    private final DelayedVisibility loadingHelper = new DelayedVisibility((View) this);

    public ContentLoadingFrameLayout(final Context context) {
        super(context);
    }

    public ContentLoadingFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentLoadingFrameLayout(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
