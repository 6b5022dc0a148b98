package ru.rambler.popcorn.sdk.data.model.colors;

import com.google.gson.JsonObject;

import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;

/**
 * The colour theme of the app: palette and text colours, and the purchase screens' colours as the
 * back end sends them.
 */
public class Colors {

    private final ThemeColors palette;
    private final ColorSchemeExtra typography;
    private final JsonObject ticketSdkConfig;

    public Colors(ThemeColors palette, ColorSchemeExtra typography) {
        this(palette, typography, null);
    }

    public Colors(ThemeColors palette, ColorSchemeExtra typography, JsonObject ticketSdkConfig) {
        this.palette = palette;
        this.typography = typography;
        this.ticketSdkConfig = ticketSdkConfig;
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

    public JsonObject getTicketSdkConfig() {
        return ticketSdkConfig;
    }
}
