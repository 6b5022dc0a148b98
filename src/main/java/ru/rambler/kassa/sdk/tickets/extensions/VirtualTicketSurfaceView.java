/*
 * Draws a ticket face from two colour schemes and an optional drawable. setColors and setPictureId
 * only store their input and call invalidate, so each change appears on the next onDraw, which
 * paints the two bands first and the picture over them.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The face of a virtual ticket shown to the controller: the primary gradient across the top half,
 * the secondary across the bottom half, and the ticket's picture in the middle.
 */
public class VirtualTicketSurfaceView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorScheme primary;
    private ColorScheme secondary;
    private Drawable picture;

    public VirtualTicketSurfaceView(Context context) {
        super(context);
    }

    public VirtualTicketSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(ColorScheme primary, ColorScheme secondary) {
        this.primary = primary;
        this.secondary = secondary;
        invalidate();
    }

    public void setPictureId(int drawableId) {
        picture = ContextCompat.getDrawable(getContext(), drawableId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Both schemes must be set: with either one null, no band is drawn and only the picture
        // shows.
        if (primary != null && secondary != null) {
            drawGradient(canvas, primary, 0, h / 2f, w);
            drawGradient(canvas, secondary, h / 2f, h, w);
        }
        if (picture != null) {
            // The picture is a centred square half the smaller side: for 400 by 300 the size is
            // 150 and the bounds run from (125, 75) to (275, 225).
            int size = Math.min(w, h) / 2;
            picture.setBounds((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
            picture.draw(canvas);
        }
    }

    private void drawGradient(Canvas canvas, ColorScheme scheme, float top, float bottom, int width) {
        // A new shader replaces the last one on the shared paint; it runs diagonally from the
        // band's top-left to its bottom-right corner, and CLAMP holds the end colours past it.
        paint.setShader(new LinearGradient(0, top, width, bottom, scheme.getStartColor(), scheme.getEndColor(), Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, width, bottom, paint);
    }
}
