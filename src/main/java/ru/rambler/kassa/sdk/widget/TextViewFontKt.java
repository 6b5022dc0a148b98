/*
 * Maps font_style numbers to FontManager typefaces and sets the result on a TextView. The widgets
 * call it from their constructors.
 */
package ru.rambler.kassa.sdk.widget;

import android.graphics.Typeface;
import android.widget.TextView;

import ru.rambler.buyticket.utils.FontManager;

public final class TextViewFontKt {
    public static void applyFont(TextView receiver, int i, int i2, Object obj) {
        // When the lowest bit of i2 is set, the style becomes 0 whatever i was, and obj is
        // ignored. For example, (view, 3, 1, null) still gives REGULAR.
        if ((i2 & 1) != 0) {
            i = 0;
        }
        applyFont(receiver, i);
    }

    public static final void applyFont(TextView receiver$0, int fontStyle) {
        Typeface typeface;
        switch (fontStyle) {
            case 1:
                typeface = FontManager.getTypeface(FontManager.FontType.SFUIText);
                break;
            case 2:
                typeface = FontManager.getTypeface(FontManager.FontType.MEDIUM);
                break;
            case 3:
                typeface = FontManager.getTypeface(FontManager.FontType.LIGHT);
                break;
            // Style 0, and any value outside 1 to 3, ends up here.
            default:
                typeface = FontManager.getTypeface(FontManager.FontType.REGULAR);
                break;
        }
        receiver$0.setTypeface(typeface);
    }
}
