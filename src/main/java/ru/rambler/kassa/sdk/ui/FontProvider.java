/*
 * Holds four typefaces loaded from app assets and hands them out by FontStyle. loadFonts must run
 * before getTypeface, since the cached fields stay null until then, and each later call replaces
 * all four.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.Context;
import android.graphics.Typeface;

public class FontProvider {

    public enum FontStyle {
        REGULAR,
        MEDIUM,
        SFUIText,
        LIGHT;
    }

    /**
     * These paths are public and mutable; a change takes effect only on the next loadFonts call.
     */
    public static String REGULAR_FONT_PATH = "fonts/Roboto-Regular.ttf";
    public static String MEDIUM_FONT_PATH = "fonts/Roboto-Medium.ttf";
    public static String SFUI_TEXT_BOLD_FONT_PATH = "fonts/SFUIText-Bold.otf";
    public static String LIGHT_FONT_PATH = "fonts/Roboto-Light.ttf";


    private static Typeface regularTypeface;
    private static Typeface mediumTypeface;
    private static Typeface lightTypeface;
    private static Typeface sfuiTextTypeface;


    public static void loadFonts(Context context) {
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), MEDIUM_FONT_PATH);
        regularTypeface = Typeface.createFromAsset(context.getAssets(), REGULAR_FONT_PATH);
        sfuiTextTypeface = Typeface.createFromAsset(context.getAssets(), SFUI_TEXT_BOLD_FONT_PATH);
        lightTypeface = Typeface.createFromAsset(context.getAssets(), LIGHT_FONT_PATH);
    }


    /**
     * Each enum value maps to one cached field; a null style fails inside the switch with
     * NullPointerException instead of reaching default.
     */
    public static Typeface getTypeface(FontStyle style) {
        switch (style) {
            case REGULAR:
                return regularTypeface;
            case MEDIUM:
                return mediumTypeface;
            case LIGHT:
                return lightTypeface;
            case SFUIText:
                return sfuiTextTypeface;
            default:
                return null;
        }
    }

}
