package ru.rambler.popcorn.sdk.data.model.colors;

import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;

/**
 * The colour theme of the app: palette and text colours.
 */
public class Colors {

    private final ThemeColors palette;
    private final ColorSchemeExtra typography;

    public Colors(ThemeColors palette, ColorSchemeExtra typography) {
        this.palette = palette;
        this.typography = typography;
    }

    public ThemeColors getPalette() {
        return palette;
    }

    /**
     * The palette, which holds the main colour of the theme.
     */
    public ThemeColors getConfig() {
        return palette;
    }

    public ColorSchemeExtra getTypography() {
        return typography;
    }
}
