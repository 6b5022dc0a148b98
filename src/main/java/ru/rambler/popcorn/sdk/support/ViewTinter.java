/*
 * Applies colors to views and drawables. Image views and drawable resources get the brand color.
 * Button backgrounds have every shape in their state list recolored. Text views have their left
 * compound drawable color-filtered.
 */
package ru.rambler.popcorn.sdk.support;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import ru.rambler.popcorn.sdk.R;

public class ViewTinter {
  public static void tintImage(ImageView imageView) {
    imageView.setColorFilter(ContextCompat.getColor(imageView.getContext(), R.color.kassa_brend_color));
  }

  public static Drawable tintDrawable(Context context, int drawableId) {
    // wrap lets DrawableCompat apply the tint on older platform versions as well; the tint is set
    // on the wrapped drawable, which is the one returned.
    Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableId));
    DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.kassa_brend_color));
    return drawable;
  }

  public static void tintButtonBackground(Button button, int color) {
    // Requires the button background to be a StateListDrawable whose non-null children are all
    // GradientDrawables; otherwise a ClassCastException is thrown.
    StateListDrawable stateListDrawable = (StateListDrawable) button.getBackground();
    DrawableContainer.DrawableContainerState drawableContainerState =
        (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
    for (Drawable drawable : drawableContainerState.getChildren()) {
      if (drawable != null) {
        GradientDrawable shape = (GradientDrawable) drawable;
        shape.setColor(color);
      }
    }
  }

  public static void tintTextViews(int color, TextView... textViews) {
    for (TextView textView : textViews) {
      tintCompoundDrawable(textView, color);
    }
  }

  public static void tintCompoundDrawable(TextView textView, int color) {
    Drawable[] drawables = textView.getCompoundDrawables();
    // Only index 0, the left drawable, is tinted; SRC_IN keeps the drawable's shape and replaces
    // its color.
    if (drawables[0] != null) {
      drawables[0].setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
  }
}
