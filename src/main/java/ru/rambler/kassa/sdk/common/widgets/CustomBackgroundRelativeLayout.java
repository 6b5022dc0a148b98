package ru.rambler.kassa.sdk.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose background is drawn by its owner: it reports each size change, so the
 * owner can draw a background of that size.
 */
public class CustomBackgroundRelativeLayout extends RelativeLayout {

    private OnBackgroundSizeChangedListener listener;

    public CustomBackgroundRelativeLayout(Context context) {
        super(context);
    }

    public CustomBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A layout that already has a size reports it at once.
     */
    public void setOnBackgroundSizeChangedListener(OnBackgroundSizeChangedListener listener) {
        this.listener = listener;
        if (listener != null && getWidth() > 0 && getHeight() > 0) {
            listener.onSizeChanged(this, getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null && w > 0 && h > 0) {
            listener.onSizeChanged(this, w, h);
        }
    }
}
