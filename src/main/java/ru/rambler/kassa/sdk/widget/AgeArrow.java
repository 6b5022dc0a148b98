/*
 * Draws a filled triangle pointing down. Its base spans the top edge of the view and its tip
 * touches the bottom edge at the horizontal centre, painted in a gray resource colour.
 */
package ru.rambler.kassa.sdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import ru.rambler.kassa.sdk.R;

public class AgeArrow extends View {

    private Paint paint = new Paint();
    private Path path = new Path();

    public AgeArrow(Context context) {
        super(context);
    }

    public AgeArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        int x = width / 2;

        // The same Path is reused on every draw, so reset drops the previous triangle. x * 2
        // equals the width only when the width is even: a width of 21 gives x = 10 and a base
        // ending at 20.
        path.reset();
        path.moveTo(0, 0); // used for first point
        path.lineTo((x * 2), 0);
        path.lineTo(x, height);
        path.lineTo(0, 0);


        path.close();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.sport_gray_font));

        canvas.drawPath(path, paint);


    }

}
