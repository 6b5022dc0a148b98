/*
 * Static toolbar helpers: one checks the app's package name against two fixed values, the others
 * append an image icon to a Toolbar, optionally tinted, and then set its title to an empty string.
 */
package ru.rambler.popcorn.sdk.domain;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

public class ToolbarUtils {

    public static boolean isLogoEnabled(Context context){
        String packageName = context.getPackageName();
        // Only an exact match with either string counts; the second is the first plus a .dev
        // suffix.
        return TextUtils.equals(packageName, "ru.rambler.kinoteatr")
                || TextUtils.equals(packageName, "ru.rambler.kinoteatr.dev");
    }

    public static void addIcon(Toolbar toolbar, int resId){
        toolbar.addView(createIcon(toolbar.getContext(), resId));
        clearTitle(toolbar);
    }

    public static void addTintedIcon(Toolbar toolbar, int resId, int color){
        ImageView shareBtn = createIcon(toolbar.getContext(), resId);
        // The color argument is a color resource id resolved through ContextCompat, not a raw
        // color; SRC_ATOP tints drawn pixels while keeping their transparency.
        shareBtn.setColorFilter(ContextCompat.getColor(toolbar.getContext(), color), PorterDuff.Mode.SRC_ATOP);
        toolbar.addView(shareBtn);
        clearTitle(toolbar);
    }

    private static ImageView createIcon(Context context, int resId){
        ImageView shareBtn = new ImageView(context);
        shareBtn.setImageResource(resId);
        return shareBtn;
    }

    private static void clearTitle(Toolbar toolbar){
        toolbar.setTitle("");
    }


}
