/*
 * Picasso transformation that redraws a loaded bitmap into a new ARGB_8888 bitmap of the same
 * size, clipped to a rounded rectangle through a bitmap shader. The source bitmap is then
 * recycled, and the radius is part of the cache key.
 */
package ru.rambler.buyticket.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a loaded image with the given radius in pixels.
 */
public class RoundCornersTransform implements Transformation {

    private final int radius;

    public RoundCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The clamped shader maps source pixels one to one over a rectangle the size of the
        // bitmap, so only the corners are left transparent.
        new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        // Each radius gets its own key, so Picasso caches each rounding separately.
        return "round_corners(" + radius + ")";
    }
}
