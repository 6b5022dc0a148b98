/*
 * Draws a filled triangle pointing down in the sport_gray_font colour. Its base spans the view's
 * top edge and its tip sits at the bottom centre.
 */
package ru.rambler.buyticket.presentation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.rambler.buyticket.R;

public class AgeArrow extends View {
    private Paint p = new Paint();
    private Path arrowPath = new Path();

    public AgeArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This is integer division: for an odd width such as 11, halfWidth is 5, so the top-right
        // corner lands at x = 10.
        int halfWidth = getWidth() / 2;
        int height = getHeight();
        // The path is rebuilt on every draw, so it follows size changes.
        arrowPath.reset();
        arrowPath.moveTo(0, 0);
        arrowPath.lineTo(halfWidth * 2, 0);
        arrowPath.lineTo(halfWidth, height);
        arrowPath.lineTo(0, 0);
        arrowPath.close();
        p.setColor(ContextCompat.getColor(getContext(), R.color.sport_gray_font));
        canvas.drawPath(arrowPath, p);
    }
}
