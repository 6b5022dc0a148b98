/*
 * Wraps AndroidX compat lookups for colours and drawables and converts dp to pixels, each helper
 * taking the Context as its first argument, the way a Kotlin extension receiver would.
 */
package ru.rambler.kinoteatr_auth.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ContextExtKt {
   public static final int getColorCompat(Context context, int colorRes) {
      Intrinsics.checkParameterIsNotNull(context, "receiver$0");
      return ContextCompat.getColor(context, colorRes);
   }

   public static final Drawable getDrawableCompat(Context context, int drawableRes) {
      Intrinsics.checkParameterIsNotNull(context, "receiver$0");
      // AppCompatResources can return null here; the next check turns that into a
      // NullPointerException, so callers never receive a null drawable.
      Drawable drawable = AppCompatResources.getDrawable(context, drawableRes);
      if(drawable == null) {
         Intrinsics.throwNpe();
      }

      return drawable;
   }

   public static final int dpToPx(Context context, int dp) {
      Intrinsics.checkParameterIsNotNull(context, "receiver$0");
      Resources resources = context.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
      // densityDpi / 160 is the display scale factor, kept fractional
      return (int)(dp * (resources.getDisplayMetrics().densityDpi / 160f));
   }
}
