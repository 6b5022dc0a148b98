/*
 * Static widget helpers: one maps a numeric font style to a FontManager typeface and applies it to
 * a TextView, and one toggles a view's visibility.
 */
package ru.rambler.buyticket.presentation.widget.text;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import ru.rambler.buyticket.utils.FontManager;

public final class TypefaceKt {

    public static void setFontStyle(final TextView view) {
        setFontStyle(view, 0);
    }

    public static void setFontStyle(final TextView view, final int style) {
        Typeface font;
        // 1 selects SFUIText, 2 MEDIUM and 3 LIGHT; 0 and any unknown value fall back to REGULAR.
        switch (style) {
            case 1:
                font = FontManager.getTypeface(FontManager.FontType.SFUIText);
                break;
            case 2:
                font = FontManager.getTypeface(FontManager.FontType.MEDIUM);
                break;
            case 3:
                font = FontManager.getTypeface(FontManager.FontType.LIGHT);
                break;
            case 0:
            default:
                font = FontManager.getTypeface(FontManager.FontType.REGULAR);
                break;
        }
        view.setTypeface(font);
    }

    public static void setVisible(View view, boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
