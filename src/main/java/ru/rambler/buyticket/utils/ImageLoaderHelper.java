/*
 * Loads images into ImageViews through two libraries. Universal Image Loader handles resized and
 * full-width images and relies on the global setup in ImageLoaderConfig. Picasso handles simple
 * fit-and-crop loads with a placeholder.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import ru.rambler.buyticket.R;

public class ImageLoaderHelper {

    /**
     * Does nothing for null or empty src. With the flag set it uses the cached default options;
     * otherwise it uses whatever defaults the loader was initialised with.
     */
    public static void displayImage(String src, ImageView image, boolean setBitmapOnFinish) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        if (!TextUtils.isEmpty(src)) {
            if (setBitmapOnFinish) {
                imageLoader.displayImage(src, image, ImageLoaderConfig.createDefaultOptions());
            } else {
                imageLoader.displayImage(src, image);
            }
        }
    }

    /***
     * Load image resized to a square and display it when loaded
     *
     * @param resultImageSize - target width of the loaded image
     */
    public static void loadResizedImage(final String src, final ImageView image, int resultImageSize,
                                        final boolean setBitmapOnFinish, SimpleImageLoadingListener listener) {
        // The URL is resized to the square header dimension from resources, whatever
        // resultImageSize is; resultImageSize only sets the decode target width, with height 0.
        final int toSize = image.getContext().getResources().getDimensionPixelOffset(R.dimen.checkout_header_image_size);
        final String resizedSrc = ImageLoaderConfig.resizeUrl(src, toSize, toSize);

        ImageLoader.getInstance().loadImage(resizedSrc, createImageSize(resultImageSize, 0), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                // s is the resized URL, so the view receives the image through a second display
                // request, which the memory cache can serve.
                displayImage(s, image, setBitmapOnFinish);

                // The caller's listener is told only of successful loads with a non-empty URI;
                // load failures reach nobody.
                if (listener != null) {
                    if (!TextUtils.isEmpty(s)) {
                        listener.onLoadingComplete(s, view, bitmap);
                    }
                }
            }
        });
    }

    public static void loadFullWidthImage(final String src, final ImageView image,
                                          final boolean setBitmapOnFinish) {
        // Asks for a decode width of 1080 pixels.
        loadResizedImage(src, image, 1080, setBitmapOnFinish, null);
    }

    public static ImageSize createImageSize(int width, int height){
        return new ImageSize(width, height);
    }

    public static void loadPicasso(Context context, String src, ImageView image,
                                          int placeholderRes) {
        picassoRequest(context, src).placeholder(placeholderRes).into(image);
    }

    public static void loadPicassoResource(Context context, int resId, ImageView image) {
        picassoRequestResource(context, resId).into(image);
    }

    private static RequestCreator picassoRequest(Context context, String src) {
        // fit() waits until the ImageView has been measured and scales to its bounds, and
        // centerCrop fills those bounds by trimming the overflow.
        return Picasso.with(context).load(src).fit().centerCrop();
    }

    private static RequestCreator picassoRequestResource(Context context, int resId) {
        return Picasso.with(context).load(resId).fit().centerCrop();
    }

    /**
     * Builds a separate Picasso with default settings, apart from the shared instance that
     * Picasso.with returns.
     */
    public static Picasso createPicasso(Context context) {
        return new Picasso.Builder(context)
                .build();
    }
}
