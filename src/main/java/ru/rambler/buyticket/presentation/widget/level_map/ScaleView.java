/*
 * Shrinks or enlarges the first child of a frame layout when drawing it, pinning its top-left
 * corner, and divides touch coordinates by the same factor. The matrix field is reused on each
 * draw pass. The scale starts at one half and can be changed with setScale.
 */
package ru.rambler.buyticket.presentation.widget.level_map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ScaleView extends FrameLayout {
    private final Matrix matrix = new Matrix();
    private float scale = 0.5F;

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only the child at index 0 is drawn through the matrix, and super.dispatchDraw runs only
        // when there are no children.
        int childCount = getChildCount();
        if (childCount > 0) {
            View view = getChildAt(0);
            if (view == null) {
                return;
            }
            canvas.save();
            matrix.preScale(scale, scale);
            float w = getWidth() / scale;
            float h = getHeight() / scale;
            // setTranslate replaces the whole matrix, so the steps below compose to scale * (p +
            // left). With scale 0.5 and width 800, w is 1600, so x = 100 at left 0 goes 100 →
            // -1500 → -750 → 50.
            matrix.setTranslate(w * scale, h * scale);
            matrix.preScale(scale, scale);
            matrix.preTranslate(-w, -h);
            matrix.preTranslate(view.getLeft(), view.getTop());
            canvas.concat(matrix);
            try {
                view.draw(canvas);
            } finally {
                canvas.restore();
            }
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        // Maps a touch back into the child's unscaled space: at scale 0.5, a touch at x = 50
        // becomes x = 100. The scale must be nonzero.
        ev.setLocation(x / scale, y / scale);
        return super.dispatchTouchEvent(ev);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
