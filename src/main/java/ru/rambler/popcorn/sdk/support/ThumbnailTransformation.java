/*
 * Picasso transformation that center-crops an image to a size-by-size square. When it fits, it
 * then keeps only a band cropHeight pixels tall starting 15% down from the top. key names it after
 * both values so cached results differ per setting.
 */
package ru.rambler.popcorn.sdk.support;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.squareup.picasso.Transformation;

public final class ThumbnailTransformation implements Transformation {
    private final int size;
    private final int cropHeight;

    public ThumbnailTransformation(int size, int cropHeight) {
        this.size = size;
        this.cropHeight = cropHeight;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        try {
            Bitmap thumbnailImage = ThumbnailUtils.extractThumbnail(source, size, size);
            // The source is recycled once the thumbnail exists, since Picasso expects a
            // transformation that returns a new bitmap to recycle its input.
            source.recycle();
            // For example, size 200 and cropHeight 100 give an offset of 30. Since 100 + 30 < 200,
            // rows 30 to 129 are kept. A cropHeight of 170 does not fit, so the whole square is
            // returned.
            source = cropHeight + (int) (thumbnailImage.getHeight() * 0.15) < thumbnailImage.getHeight() ?
                    Bitmap.createBitmap(thumbnailImage, 0, (int) (thumbnailImage.getHeight() * 0.15), thumbnailImage.getWidth(), cropHeight) :
                    thumbnailImage;
        } catch (Exception ignored) {
        }
        return source;
    }

    @Override
    public String key() {
        // The returned string includes size and cropHeight.
        return "transform(" + size + "," + cropHeight + ")";
    }
}
