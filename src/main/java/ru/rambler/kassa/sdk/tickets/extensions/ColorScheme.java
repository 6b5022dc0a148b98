/*
 * Holds two parsed colors for a gradient.
 */
package ru.rambler.kassa.sdk.tickets.extensions;

import android.graphics.Color;

/**
 * A gradient: its start and end colors.
 */
public class ColorScheme {

    private final int startColor;
    private final int endColor;

    public ColorScheme(String startColor, String endColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
        // construction fails on bad input.
        this.startColor = Color.parseColor(startColor);
        this.endColor = Color.parseColor(endColor);
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
