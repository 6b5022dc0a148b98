/*
 * Static helpers over Universal Image Loader's shared instance for showing remote images in
 * ImageViews, plus bitmap scaling and posting to the UI thread. Display calls rely on the
 * configuration installed by ImageLoaderConfig.initImageLoader. loadImageWithListener fetches a
 * bitmap at a target width and then displays the URL through loadImage, while showBitmap chooses a
 * plain or faded setter before posting it.
 */
package ru.rambler.kassa.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

public class ImageHelper {

    /**
     * A null or empty URL returns without touching the view, so any previous image stays; with
     * isTransitioned the request uses defaultDisplayOptions, otherwise the loader's configured
     * defaults.
     */
    public static void loadImage(String url, ImageView imageView, boolean isTransitioned) {

        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!TextUtils.isEmpty(url)) {
            if (isTransitioned) {
                imageLoader.displayImage(url, imageView, ImageLoaderConfig.defaultDisplayOptions());
            } else {
                imageLoader.displayImage(url, imageView);
            }
        }
    }

    public static void loadBlurredImage(final String url, final ImageView imageView) {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .preProcessor(loadedImage -> blurBitmap(imageView, loadedImage))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(100))
                .build();

        // Appending ?blur gives the blurred variant its own URL, so its cached copy stays apart
        // from the plain image of the same address.
        imageLoader.displayImage(url + "?blur", imageView, options);
    }

    private static Bitmap blurBitmap(ImageView imageView, Bitmap loadedImage) {
        return com.f.a.a_2.a(imageView.getContext(), loadedImage, 25);
    }

    public static void loadImageWithListener(final String url, final ImageView imageView, int size, boolean shouldUseAnimation, final com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener futureHandler) {
        // The width is the size argument and the height 0. Once this fetch completes, the view is
        // filled through loadImage. Only onLoadingComplete is overridden, so a failed or cancelled
        // fetch neither displays anything nor reaches futureHandler.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(url, imageSize(size, 0), new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                loadImage(url, imageView, shouldUseAnimation);

                if (futureHandler != null && !TextUtils.isEmpty(imageUri)) {
                    futureHandler.onLoadingComplete(imageUri, view, loadedImage);
                }
            }
        });
    }

    public static void loadFullSizeImage(String url, ImageView imageView, boolean shouldUseAnimation) {
        loadImageWithListener(url, imageView, 1080, shouldUseAnimation, null);
    }

    public static com.nostra13.universalimageloader.core.assist.ImageSize imageSize(int width, int height) {
        return new com.nostra13.universalimageloader.core.assist.ImageSize(width, height);
    }

    public static Bitmap scaleDownBitmap(Bitmap bitmapSrc) {
        // Each side is divided by four with integer division, so 1080x720 becomes 270x180; a side
        // under 4 px becomes 0, which createScaledBitmap rejects, so inputs need at least 4 px per
        // side.
        int newW = bitmapSrc.getWidth();
        int newH = bitmapSrc.getHeight();
        return Bitmap.createScaledBitmap(bitmapSrc, newW / 4, newH / 4, true);
    }

    public static void showBitmap(final Activity activity, final ImageView imageView, final Bitmap bitmapOrNull,
                                  boolean ensureUiThread, final boolean scaleDown) {

        // A null bitmap clears the view at once on the calling thread instead of posting.
        if (bitmapOrNull != null) {
            final Bitmap bitmap = scaleDown ? scaleDownBitmap(bitmapOrNull) : bitmapOrNull;

            Runnable runnable;
            // The fading setter needs an activity, so without one, or when ensureUiThread is
            // false, the null-checked plain setter is used.
            if (!ensureUiThread || activity == null) {
                runnable = () -> setBitmapSafely(imageView, bitmap);
            } else {
                runnable = () -> setBitmapOnUi(imageView, bitmap, activity);
            }
            postToUi(activity, imageView, runnable);

        } else {
            imageView.setImageBitmap(null);
        }
    }

    private static void setBitmapOnUi(ImageView imageView, Bitmap bitmap, Activity activity) {
        UiUtils.setBitmapWithFade(imageView, bitmap, activity);
    }

    private static void setBitmapSafely(ImageView imageView, Bitmap bitmap) {
        if (imageView != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    private static void postToUi(Activity activity, View view, Runnable bitmapSetter) {
        // runOnUiThread runs at once when already on the UI thread and queues otherwise, and
        // view.post always queues; with neither an activity nor a view the setter is dropped.
        if (activity != null) {
            activity.runOnUiThread(bitmapSetter);
        } else if (view != null) {
            view.post(bitmapSetter);
        }
    }

}
