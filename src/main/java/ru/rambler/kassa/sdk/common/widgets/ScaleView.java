/*
 * Frame layout that draws its first child shrunk or enlarged by a scale factor, 0.5 until setScale
 * changes it. It divides incoming touch coordinates by the same factor, so children receive
 * positions in their own unscaled space.
 */
package ru.rambler.kassa.sdk.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ScaleView extends FrameLayout {
    private float scale = 0.5F;
    private final Matrix matrix = new Matrix();
    
    public ScaleView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }
    
    public ScaleView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }
    
    @Override
    protected void dispatchDraw(Canvas paramCanvas) {
        // With children present only the first one is drawn, through the matrix, and with none the
        // normal dispatch runs.
        if (getChildCount() > 0) {
            View localView = getChildAt(0);
            if (localView == null) {
                return;
            }
            paramCanvas.save();
            this.matrix.preScale(this.scale, this.scale);
            float f1 = getWidth() / this.scale;
            float f2 = getHeight() / this.scale;
            // setTranslate replaces the matrix contents, so each frame's transform is built from
            // here on. The net mapping is x to scale*(x + left): with scale 0.5, width 400 and
            // left 0, f1 is 800, the translation is 400, and x=100 lands at 400 + 0.5*(100 - 800)
            // = 50.
            this.matrix.setTranslate(this.scale * f1, this.scale * f2);
            this.matrix.preScale(this.scale, this.scale);
            this.matrix.preTranslate(-f1, -f2);
            this.matrix.preTranslate(localView.getLeft(), localView.getTop());
            paramCanvas.concat(this.matrix);
            // restore runs even if the child's draw throws, which keeps the canvas save count
            // balanced.
            try {
                localView.draw(paramCanvas);
            } finally {
                paramCanvas.restore();
            }
        } else {
            super.dispatchDraw(paramCanvas);
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent paramMotionEvent) {
        float f1 = paramMotionEvent.getX();
        float f2 = paramMotionEvent.getY();
        // The event itself is modified: with scale 0.5, a touch at (50, 20) reaches the children
        // as (100, 40).
        paramMotionEvent.setLocation(f1 / this.scale, f2 / this.scale);
        return super.dispatchTouchEvent(paramMotionEvent);
    }
    
    /**
     * Only stores the factor; it is used at the next draw and touch and does not request a redraw.
     */
    public void setScale(float paramFloat) {
        this.scale = paramFloat;
    }
}
