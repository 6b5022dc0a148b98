package ru.rambler.buyticket.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import rx.functions.Action1;

/**
 * Loads pictures of the purchase screens that are drawn by hand rather than shown in a view.
 */
public class AppSettings {

    private final Context context;
    // Picasso holds targets weakly; the one in flight is kept here.
    private Target target;

    public AppSettings(Context context) {
        this.context = context;
    }

    /**
     * Loads the logo at the URL and hands it over on the main thread; nothing happens when it
     * cannot be loaded.
     */
    public void loadLogo(String url, final Action1<Bitmap> onLoaded) {
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                onLoaded.call(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(context).load(url).into(target);
    }
}
