/*
 * Loads four asset font files once and hands out the cached Typeface objects by enum value.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontManager {
    public static String regularFontPath = "fonts/Roboto-Regular.ttf";
    public static String mediumFontPath = "fonts/Roboto-Medium.ttf";
    public static String sfuiBoldFontPath = "fonts/SFUIText-Bold.otf";
    public static String lightFontPath = "fonts/Roboto-Light.ttf";

    private static Typeface regularTypeface;
    private static Typeface mediumTypeface;
    private static Typeface lightTypeface;
    private static Typeface sfuiTypeface;

    /**
     * Must run before getTypeface is used, because every typeface field stays null until this
     * method assigns it. Changes to the public path fields take effect only on the next call.
     */
    public static void loadFonts(Context context) {
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), mediumFontPath);
        regularTypeface = Typeface.createFromAsset(context.getAssets(), regularFontPath);
        sfuiTypeface = Typeface.createFromAsset(context.getAssets(), sfuiBoldFontPath);
        lightTypeface = Typeface.createFromAsset(context.getAssets(), lightFontPath);
    }

    /**
     * Returns the typeface cached by the last loadFonts call, or null if loadFonts has not run
     * yet.
     */
    public static Typeface getTypeface(FontType type) {
        switch (type) {
            case LIGHT:
                return lightTypeface;
            case MEDIUM:
                return mediumTypeface;
            case REGULAR:
                return regularTypeface;
            case SFUIText:
                return sfuiTypeface;
        }
        return null;
    }

    public enum FontType {
        REGULAR, MEDIUM, SFUIText, LIGHT
    }
}
