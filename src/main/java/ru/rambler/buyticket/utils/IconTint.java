/*
 * Tints toolbar navigation icons and menu icons with a color int, and skips missing icons.
 */
package ru.rambler.buyticket.utils;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

public class IconTint {
    public static void tintNavigationIcon(Toolbar toolbar, int color) {
        Drawable navigationIcon = toolbar.getNavigationIcon();

        if (navigationIcon != null) {
            // SRC_ATOP recolours only the icon's drawn pixels and keeps its transparent areas, so
            // the icon's shape is preserved.
            navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static void tintMenuIcon(MenuItem menuItem, int color) {
        if (menuItem != null) {
            Drawable icon = menuItem.getIcon();

            if (icon != null) {
                icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }
}
