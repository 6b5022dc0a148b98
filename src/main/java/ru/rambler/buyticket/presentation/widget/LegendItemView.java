/*
 * Draws one filled, anti-aliased circle. setColor changes the paint and calls invalidate, so the
 * circle is redrawn in the new colour.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Colour mark of a legend entry: a filled circle in the colour of its price zone.
 */
public class LegendItemView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LegendItemView(Context context) {
        this(context, null);
    }

    public LegendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The circle fits the smaller side and is centred. For example, a 40×24 px view gets a
        // radius of 12 centred at (20, 12).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
