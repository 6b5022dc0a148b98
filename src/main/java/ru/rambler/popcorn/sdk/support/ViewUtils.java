package ru.rambler.popcorn.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtils {

    /**
     * True when some installed app can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Width and height of the screen in pixels.
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Starts the intent only when some app can handle it; returns whether it was started.
     */
    public static boolean startActivity(Context context, Intent intent) {
        if (isIntentAvailable(context, intent)) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * As startActivity; a screen without its activity starts nothing.
     */
    public static boolean startActivitySafely(Activity activity, Intent intent) {
        return activity != null && startActivity(activity, intent);
    }
}
