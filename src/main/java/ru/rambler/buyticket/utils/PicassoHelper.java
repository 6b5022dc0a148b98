/*
 * Wraps its own Picasso instance, built with an OkHttp3 downloader, to load URLs into ImageViews
 * with a placeholder. loadImage decides between a plain placeholder and a network load. Each
 * PicassoHelper owns a separate Picasso, so caches are not shared between instances.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.rambler.buyticket.R;

public final class PicassoHelper {

    public static final Companion companion = new Companion(null);
    private final Picasso picasso;

    public PicassoHelper(Context context) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Picasso build = new Picasso.Builder(context).downloader(new com.jakewharton.picasso.OkHttp3Downloader(context)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "Picasso.Builder(context)\u2026xt))\n            .build()");
        this.picasso = build;
    }

    /**
     * A null or blank URL sets the placeholder directly and starts no request.
     */
    public final void loadImage(String url, ImageView imageView, int placeholderResourceId) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        CharSequence charSequence = url;
        boolean isEmpty = charSequence == null || StringsKt.isBlank(charSequence);
        if (isEmpty) {
            setPlaceholderResource(placeholderResourceId, imageView);
        } else {
            loadWithPlaceholder(url, imageView, placeholderResourceId);
        }
    }

    public final void loadWithPlaceholder(String url, ImageView imageView, int placeholderResourceId) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        // Below API 21 a fixed light background drawable replaces the caller's placeholder.
        this.picasso.load(url).placeholder(Build.VERSION.SDK_INT < 21 ? R.drawable.background_light : placeholderResourceId).into(imageView);
    }

    public final void setPlaceholderResource(int placeholderResourceId, ImageView imageView) {
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        imageView.setImageResource(placeholderResourceId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
