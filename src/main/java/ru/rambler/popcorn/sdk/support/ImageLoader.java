/*
 * Wraps a Picasso instance that downloads through OkHttp3 and loads images into views, mostly
 * through a resize service URL built from the target size. Loads that need a view's size wait for
 * a global layout pass, then remove their listener so they run once. Background loads use
 * BitmapTarget, which sets the loaded bitmap as a view's background, and are kept reachable by
 * storing the target as the view's tag.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.rambler.popcorn.sdk.R;
import ru.rambler.popcorn.sdk.presentation.web.ImageTransformation;

public class ImageLoader {
  private final Picasso picasso;

  public ImageLoader(Context context) {
    Picasso.Builder builder = new Picasso.Builder(context);
    builder.downloader(new OkHttp3Downloader(context));
    picasso = builder.build();
  }

  public void load(String url, ImageView imageView) {
    // Uses the default placeholder drawable and always requests the cropped resize.
    loadWhenLaidOut(url, imageView, R.drawable.placeholder);
  }

  public void loadWhenLaidOut(final String url, final ImageView imageView, final int placeholder) {
    // A view's width and height are 0 before layout, so the request waits for the layout pass that
    // gives the view its real size.
    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        picasso.load(buildResizeUrl(url, imageView.getWidth(), imageView.getHeight(), false))
            .placeholder(placeholder)
            .into(imageView);

        // Removing the listener makes the load run once; without it every later layout pass would
        // start a new request.
        ViewUtils.removeLayoutListener(imageView, this);
      }
    });
  }

  public void loadResized(String url, ImageView imageView, int placeholder, int width, int height) {
    picasso.load(buildResizeUrl(url, width, height, false)).placeholder(placeholder).into(imageView);
  }

  public void loadResizedWithMode(String url, ImageView imageView, int placeholder, int width, int height, boolean noCrop) {
    picasso.load(buildResizeUrl(url, width, height, noCrop)).placeholder(placeholder).into(imageView);
  }

  /**
   * Static, and uses the shared Picasso.with singleton rather than this loader's OkHttp-backed
   * instance.
   */
  public static void loadIntoGroup(Context context, int drawableResource, ViewGroup layout, int targetWidth, int targetHeight) {
    BitmapTarget target = new BitmapTarget(layout);
    // The tag holds a strong reference to the target.
    layout.setTag(target);
    Picasso.with(context)
        .load(drawableResource)
        .resize(targetWidth, targetHeight)
        .centerCrop()
        .into(target);
  }

  /**
   * Loads the image sized to the root view minus the status bar height.
   */
  public void loadFittingBackground(final Context context, final String url, final View root, ImageView background) {
    BitmapTarget target = new BitmapTarget(root);

    ViewTreeObserver observer = root.getViewTreeObserver();
    root.setTag(target);

    observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        int width = root.getWidth();
        // The status bar dimension is subtracted from the root height; e.g. a 1920 px root with a
        // 75 px status bar gives a 1845 px thumbnail height.
        int height = root.getHeight() - context.getResources().getDimensionPixelSize(R.dimen.status_bar_height);

        picasso
            .load(url)
            .transform(new ThumbnailTransformation(width, height))
            .into(background);

        ViewUtils.removeLayoutListener(root, this);
      }
    });
  }

  public void loadWithTransform(final String url, final ImageView imageView, final int placeholder) {
    picasso.load(url).transform(new ImageTransformation()).placeholder(placeholder).into(imageView);
  }

  private String buildResizeUrl(String url, int width, int height, boolean noCrop) {
    if (!TextUtils.isEmpty(url)) {
      StringBuilder builder = new StringBuilder("http://img01.media.example/resize/");
      if(!noCrop) builder.append("c");

      return builder
          .append(width)
          .append("x")
          .append(height)
          .append("/")
          .append(url.replace("://", "/"))
          .toString();
    }
    return url;
  }

  private static class BitmapTarget implements Target {

    private final View view;

    BitmapTarget(View view) {
      this.view = view;
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
      if (view != null) {
        Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        ViewCompat.setBackground(view, drawable);
      }
    }

    /**
     * Failures and placeholders are ignored, so the view keeps its current background when a load
     * fails.
     */
    @Override public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
  }
}
