// Stand-in for BadgeDrawable (cn.nekocode.badge), not served by any registry: a rounded badge in the
// badge colour showing a number in the text colour; only the number type is drawn.
package cn.nekocode.badge;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class BadgeDrawable extends Drawable {
    public static final int TYPE_NUMBER = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int badgeColor;
    private final int textColor;
    private final String text;
    private final float textSize;

    private BadgeDrawable(Builder builder) {
        badgeColor = builder.badgeColor;
        textColor = builder.textColor;
        text = String.valueOf(builder.number);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, Resources.getSystem().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(textSize * 1.6f);
    }

    @Override
    public int getIntrinsicWidth() {
        return Math.max(getIntrinsicHeight(), Math.round(paint.measureText(text) + textSize));
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float radius = bounds.height() / 2;
        paint.setColor(badgeColor);
        canvas.drawRoundRect(bounds, radius, radius, paint);
        paint.setColor(textColor);
        float baseline = bounds.centerY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, bounds.centerX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int type = TYPE_NUMBER;
        private int badgeColor = Color.RED;
        private int textColor = Color.WHITE;
        private int number;

        /**
         * The type is stored but never read when the badge is built, so every badge draws its
         * number; in the library the type chooses between the number and text layouts.
         */
        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder badgeColor(int badgeColor) {
            this.badgeColor = badgeColor;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder number(int number) {
            this.number = number;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(this);
        }
    }
}
