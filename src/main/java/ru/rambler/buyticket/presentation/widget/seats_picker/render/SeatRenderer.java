/*
 * Paints a SeatLayout onto a Canvas: all seats first, then the row labels, then the screen with an
 * optional poster drawn over them. One shared Paint carries the current colour and text size from
 * helper to helper, so each helper sets the colour it needs first, and fillSeatShape puts back the
 * colour it replaced. Each seat is drawn in one of three styles, depending on whether it is in the
 * selected map, is available, or neither. The screen rectangle and the warped poster are built on
 * the first draw that has a screen and reused afterwards.
 */
package ru.rambler.buyticket.presentation.widget.seats_picker.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.Map;

import ru.rambler.buyticket.data.vo.Seat2;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.ScreenLayout;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.Seat;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatKind;
import ru.rambler.buyticket.presentation.widget.seats_picker.layout.seat.SeatLabel;
import ru.rambler.buyticket.presentation.widget.seats_picker.model.seat.SeatLayout;

public class SeatRenderer {

    private final Paint paint;

    /**
     * Cached area above the seats, spanning the screen's width from y 0 down to one seat width
     * above the first seat's centre.
     */
    private Rect seatBounds;

    /**
     * Built once from the first non-null poster; later posters or screen sizes do not replace it.
     */
    private Bitmap mScaledPoster;

    public SeatRenderer() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void drawMap(final Canvas canvas, final SeatLayout layout, final Map<String, Seat2> selectedPlaces, Drawable screenShadow, Bitmap poster, Drawable disabledVisitor) {
        drawSeats(canvas, layout, selectedPlaces, disabledVisitor);
        drawLabels(canvas, layout);
        drawScreen(canvas, layout, screenShadow, poster);
    }

    private void drawScreen(final Canvas canvas, final SeatLayout layout, Drawable screenShadow, Bitmap poster) {
        ScreenLayout screen = layout.getScreen();
        if (screen == null) {
            return;
        }

        if (seatBounds == null) {
            // Reads the first seat, so the layout must contain at least one seat whenever a screen
            // is present.
            Seat firstSeat = layout.getSeats().get(0);
            int left = screen.getX();
            int right = screen.getX() + screen.getWidth();
            int top = 0;
            // With a first seat at posY 120 and width 20, the area ends at y 100.
            int bottom = firstSeat.getPosY() - firstSeat.getWidth();
            seatBounds = new Rect(left, top, right, bottom);
        }
        if (poster != null) {
            if (mScaledPoster == null) {
                // The poster is first scaled to the screen width, then warped using the area's
                // bottom edge as the height.
                mScaledPoster = skewPoster(scaleBitmap(poster, screen.getWidth()), seatBounds.bottom);
            }
            canvas.drawBitmap(mScaledPoster, seatBounds.left, seatBounds.top, paint);

            // The shadow covers the lower 40% of the area: with a bottom of 200 it runs from y 120
            // to 200.
            screenShadow.setBounds(seatBounds.left, Math.round(seatBounds.bottom * 0.6f), seatBounds.right, seatBounds.bottom);
            screenShadow.draw(canvas);
        }
    }

    private Bitmap scaleBitmap(Bitmap poster, int targetWidth) {
        // Keeps the aspect ratio: an 800x400 poster scaled to width 300 has a ratio of 2, so its
        // height becomes 150.
        return Bitmap.createScaledBitmap(poster, targetWidth, Math.round(targetWidth / ((float)poster.getWidth() / poster.getHeight())), false);
    }

    // Maps the poster onto a trapezoid so that it looks like a screen seen in perspective.
    public Bitmap skewPoster(Bitmap toTransform, int height) {
        int poster_width = toTransform.getWidth();
        int poster_height = toTransform.getHeight();

        float[] source = {
                0f,            0f,
                0f,            poster_height,
                poster_width,  poster_height,
                poster_width,  0f
        };

        // For a 400x200 poster both shifts are 5%, giving topShiftPx 10 and rightShiftPx 20.
        float topShiftPx = poster_height * 0.05f;
        float rightShiftPx = poster_width * 0.05f;

        float screen_height = height;

        // With height 300 the corners map to (0,10), (20,150), (380,150), (400,10): the bottom
        // edge is pulled inward and up to half the height.
        float[] target = {
                0f,                  topShiftPx,
                rightShiftPx,        screen_height - screen_height*0.5f,
                poster_width - rightShiftPx,    screen_height - screen_height*0.5f,
                poster_width,       topShiftPx
        };

        return warpBitmap(toTransform, source, target);
    }

    public static Bitmap warpBitmap (Bitmap source, float[] src, float[] dst) {
        Matrix matrix = new Matrix();
        // The four point pairs define a perspective mapping from the source corners to the target
        // corners.
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        // The output keeps the source size, so any part of the warped image outside it is clipped.
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(source, matrix, paint);
        return bitmap;
    }

    private void drawSeats(final Canvas canvas, final SeatLayout layout, final Map<String, Seat2> selected, Drawable drawable) {
        for (Seat seat : layout.getSeats()) {
            drawSeat(canvas, seat, selected, drawable);
        }
    }

    private void drawLabels(final Canvas canvas, final SeatLayout layout) {
        // Colour and text size are set once here, and every label uses them.
        paint.setColor(layout.getTextColor());
        paint.setTextSize(layout.getTextSize());

        for (SeatLabel label : layout.getLabels()) {
            canvas.drawText(label.getText(), label.getX(), label.getY(), paint);
        }
    }

    private void drawSeat(final Canvas canvas, final Seat seat, final Map<String, Seat2> selectedPlaces, Drawable disabledVisitor) {
        Seat2 seatData = seat.getSeatData();
        // A null selection map makes both flags false, so every seat is then drawn in the plain
        // style with getRight().
        boolean selectedSeat = selectedPlaces != null && selectedPlaces.containsKey(seatData.getId());
        boolean availableSeat = selectedPlaces != null && seat.isAvailable();
        if (selectedSeat) {
            // Selected seats use getTop() for the shape and getCategoryId() for the number drawn
            // on top of it.
            paint.setColor(seat.getTop());
            drawSeatShape(canvas, seat);
            paint.setColor(seat.getCategoryId());
            drawSeatNumber(canvas, seat, seatData.getSeatNumber());
        } else {
            if (availableSeat) {
                paint.setColor(seat.getLeft());
                drawSeatWithDrawable(canvas, seat, disabledVisitor);
            } else {
                paint.setColor(seat.getRight());
                drawPlainSeat(canvas, seat);
            }
        }
    }

    private void drawSeatNumber(final Canvas canvas, final Seat seat, final String number) {
        // The number gets the seat width minus getGroupId(), the same amount drawSeatShape insets
        // the inner rectangle by.
        int availableWidth = seat.getWidth() - seat.getGroupId();
        Rect bounds = new Rect();

        fitTextSize(bounds, paint, number, availableWidth);

        final float textWidth = paint.measureText(number);
        final float textHeight = bounds.height();
        // measureText centres the number horizontally on posX, and half the bounds height puts its
        // baseline near posY.
        canvas.drawText(number,
                seat.getPosX() - textWidth / 2.f,
                seat.getPosY() + textHeight / 2.f,
                paint);
    }

    private void drawSeatShape(final Canvas canvas, final Seat seat) {
        // A positive getGroupId() draws two layers: an outer square in getLeft() and an inner
        // square inset by that amount in the current colour.
        if (seat.getGroupId() > 0) {
            final RectF rect = fillSeatShape(canvas, seat);
            fillRoundRect(canvas, insetRect(rect, seat.getGroupId()));
        } else {
            drawSeatWithDrawable(canvas, seat, null);
        }
    }

    private RectF seatBounds(final Seat seat) {
        final int centerX = seat.getPosX();
        final int centerY = seat.getPosY();
        // The square extends 0.8 seat widths on each side of the centre: width 20 gives a 32-pixel
        // square.
        final float edge = seat.getWidth() * 0.8f;
        return new RectF(centerX - edge, centerY - edge, centerX + edge, centerY + edge);
    }

    private RectF insetRect(final RectF rect, final int size) {
        final RectF inner = new RectF(rect);
        inner.left += size;
        inner.top += size;
        inner.right -= size;
        inner.bottom -= size;
        return inner;
    }

    private RectF fillSeatShape(final Canvas canvas, final Seat seat) {
        final int paintColor = paint.getColor();
        // Keeps the caller's colour so the inset rectangle drawn afterwards uses it, not
        // getLeft().
        paint.setColor(seat.getLeft());

        final RectF rect = seatBounds(seat);
        fillRoundRect(canvas, rect);

        paint.setColor(paintColor);
        return rect;
    }

    private void drawSeatWithDrawable(final Canvas canvas, final Seat seat, Drawable drawable) {
        if (drawable == null) {
            canvas.drawRoundRect(seatBounds(seat), 0, 0, paint);
        } else {
            // The drawable is used only for FORDISABLED seats; other seats get a plain square in
            // the current colour.
            if (seat.getSector().equals(SeatKind.FORDISABLED)) {
                Rect seatRect = new Rect((int) seatBounds(seat).left, (int) seatBounds(seat).top, (int) seatBounds(seat).right, (int) seatBounds(seat).bottom);
                // Tinted with getLeft(), then stretched into the seat square.
                Bitmap icon = tintToBitmap(drawable, seat.getLeft());
                canvas.drawBitmap(icon, null, seatRect, null);
            } else {
                canvas.drawRoundRect(seatBounds(seat), 0, 0, paint);
            }
        }
    }

    private Bitmap tintToBitmap(Drawable drawable, int color) {
        // The colour filter stays on the drawable after this returns, and each call creates a new
        // bitmap.
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        Canvas canvas = new Canvas();
        // Uses the drawable's intrinsic size, which has to be positive for createBitmap to
        // succeed.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    private void fillRoundRect(final Canvas canvas, final RectF rect) {
        // Corner radii of zero make this a plain rectangle.
        canvas.drawRoundRect(rect, 0, 0, paint);
    }

    private void drawPlainSeat(final Canvas canvas, final Seat seat) {
        drawSeatWithDrawable(canvas, seat, null);
    }

    // Shrinks the text size when the measured text exceeds twice the padded width.
    public void fitTextSize(Rect bounds, Paint paint, String text, int availableWidth) {
        // With availableWidth 40: padding 4, textWidth 36, maxTextSize 72; the text is first
        // measured at size 40.
        final int padding = availableWidth / 10;
        int textWidth = availableWidth - padding;
        measureTextSize(bounds, paint, text, availableWidth);

        int maxTextSize = textWidth * 2;

        // If those bounds are 90 wide, scaleX is 1.25 and the text is measured again at size
        // round(40/1.25)=32.
        if (bounds.width() >= maxTextSize || bounds.height() >= maxTextSize) {
            float scaleX = bounds.width() / (float) maxTextSize;
            float scaleY = bounds.height() / (float) maxTextSize;

            float maxScale = Math.max(scaleX, scaleY);
            measureTextSize(bounds, paint, text, Math.round(availableWidth / maxScale));
        }
    }

    public void measureTextSize(Rect bounds, Paint paint, String text, int textSize) {
        // Changes the shared paint's text size, and drawSeatNumber then draws with that size.
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), bounds);
    }
}
