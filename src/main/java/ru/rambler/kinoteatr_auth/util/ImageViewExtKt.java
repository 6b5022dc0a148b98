/*
 * Sets an ImageView's image from a drawable resource id, resolved through the view's own context
 * by getDrawableCompat, so an id that yields no drawable throws instead of clearing the image.
 */
package ru.rambler.kinoteatr_auth.util;

import android.content.Context;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewExtKt {
   public static final void setDrawableRes(ImageView imageView, int drawableRes) {
      Intrinsics.checkParameterIsNotNull(imageView, "receiver$0");
      Context context = imageView.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      imageView.setImageDrawable(ContextExtKt.getDrawableCompat(context, drawableRes));
   }
}
