package ru.rambler.popcorn.sdk.data.dto.theme;

import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.api.model.ApiResponse2;

/**
 * A colour theme as the back end sends it and as colors_config.json keeps it.
 */
public class ColorConfiguration extends ApiResponse2 {

    @SerializedName("palette")
    private PaletteDto palette;
    @SerializedName("typography")
    private TypographyDto typography;

    public ColorConfiguration(PaletteDto palette, TypographyDto typography) {
        this.palette = palette;
        this.typography = typography;
    }

    public PaletteDto getPalette() {
        return palette;
    }

    public TypographyDto getTypography() {
        return typography;
    }
}
