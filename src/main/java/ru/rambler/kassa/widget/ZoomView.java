/*
 * Pinch zoom for a frame: a ScaleGestureDetector feeds setZoom, which clamps the value and applies
 * it as the scale of every child.
 */
package ru.rambler.kassa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose content is zoomed with two fingers, between its own size and the maximum zoom.
 */
public class ZoomView extends FrameLayout {

    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 2.0f;
    private float zoom = 1.0f;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors are incremental, so they multiply into the running zoom: at 1.5, a
                // factor of 1.2 gives 1.8.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
        // Applies the clamp again, so lowering the limit shrinks the content at once: zoom 1.8
        // with a new maximum of 1.5 becomes 1.5.
        setZoom(zoom);
    }

    public float getZoom() {
        return zoom;
    }

    private void setZoom(float value) {
        // The lower bound of 1 wins even when maxZoom is below 1. Children added later stay
        // unscaled until the next change.
        zoom = Math.max(1.0f, Math.min(maxZoom, value));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(zoom);
            child.setScaleY(zoom);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
