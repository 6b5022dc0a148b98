package ru.rambler.popcorn.sdk.data.dto.theme;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * A colour theme as the back end sends it and as colors_config.json keeps it; "ticket_sdk_config"
 * is the purchase screens' part, which they read from the same file.
 */
public class ColorConfiguration extends ApiResponse2 {

    @SerializedName("palette")
    private PaletteDto palette;
    @SerializedName("typography")
    private TypographyDto typography;
    @SerializedName("ticket_sdk_config")
    private JsonObject ticketSdkConfig;

    public ColorConfiguration(PaletteDto palette, TypographyDto typography, JsonObject ticketSdkConfig) {
        this.palette = palette;
        this.typography = typography;
        this.ticketSdkConfig = ticketSdkConfig;
    }

    public PaletteDto getPalette() {
        return palette;
    }

    public TypographyDto getTypography() {
        return typography;
    }

    public JsonObject getTicketSdkConfig() {
        return ticketSdkConfig;
    }
}
