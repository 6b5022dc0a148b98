package ru.rambler.popcorn.sdk.data.mapper.theme;

import android.graphics.Color;

import ru.rambler.popcorn.sdk.data.model.theme.ColorSchemeExtra;
import ru.rambler.popcorn.sdk.data.model.colors.Colors;
import ru.rambler.popcorn.sdk.data.model.theme.PaletteBuilder;
import ru.rambler.popcorn.sdk.data.model.theme.ThemeColors;
import ru.rambler.popcorn.sdk.data.model.theme.TypographyBuilder;
import ru.rambler.popcorn.sdk.data.dto.theme.ColorConfiguration;
import ru.rambler.popcorn.sdk.data.dto.theme.PaletteDto;
import ru.rambler.popcorn.sdk.data.dto.theme.PaletteDtoBuilder;
import ru.rambler.popcorn.sdk.data.dto.theme.TypographyDto;
import ru.rambler.popcorn.sdk.data.dto.theme.TypographyDtoBuilder;
import ru.rambler.popcorn.sdk.data.mapper.Mapper;

public class ThemeMapper extends Mapper<Colors, ColorConfiguration> {
    @Override
    public Colors toDomain(ColorConfiguration colors) {
        // Palette and typography DTOs must be non-null, because the helpers call getters on them
        // directly and would throw NullPointerException.
        ThemeColors palette = mapPalette(colors.getPalette());
        ColorSchemeExtra typography = mapTypography(colors.getTypography());
        // The ticket SDK config is handed over as is, with no parsing.
        return new Colors(palette, typography, colors.getTicketSdkConfig());
    }

    /**
     * Each colorN string feeds withColorN of the same index, 1 through 23. When adding a colour,
     * keep the pairs aligned, or colours end up in the wrong slot.
     */
    private ThemeColors mapPalette(PaletteDto dto) {
        PaletteBuilder builder = new PaletteBuilder();
        // A string that Color.parseColor rejects throws, so one bad entry aborts the whole theme
        // instead of falling back to a default.
        builder.withColor1(parseColor(dto.getColor1()));
        builder.withColor2(parseColor(dto.getColor2()));
        builder.withColor3(parseColor(dto.getColor3()));
        builder.withColor4(parseColor(dto.getColor4()));
        builder.withColor5(parseColor(dto.getColor5()));
        builder.withColor6(parseColor(dto.getColor6()));
        builder.withColor7(parseColor(dto.getColor7()));
        builder.withColor8(parseColor(dto.getColor8()));
        builder.withColor9(parseColor(dto.getColor9()));
        builder.withColor10(parseColor(dto.getColor10()));
        builder.withColor11(parseColor(dto.getColor11()));
        builder.withColor12(parseColor(dto.getColor12()));
        builder.withColor13(parseColor(dto.getColor13()));
        builder.withColor14(parseColor(dto.getColor14()));
        builder.withColor15(parseColor(dto.getColor15()));
        builder.withColor16(parseColor(dto.getColor16()));
        builder.withColor17(parseColor(dto.getColor17()));
        builder.withColor18(parseColor(dto.getColor18()));
        builder.withColor19(parseColor(dto.getColor19()));
        builder.withColor20(parseColor(dto.getColor20()));
        builder.withColor21(parseColor(dto.getColor21()));
        builder.withColor22(parseColor(dto.getColor22()));
        builder.withColor23(parseColor(dto.getColor23()));
        return builder.build();
    }

    /**
     * Typography entries are also colour strings, style1 through style22, parsed the same way and
     * with the same failure rule.
     */
    private ColorSchemeExtra mapTypography(TypographyDto dto) {
        TypographyBuilder builder = new TypographyBuilder();
        builder.withStyle1(parseColor(dto.getStyle1()));
        builder.withStyle2(parseColor(dto.getStyle2()));
        builder.withStyle3(parseColor(dto.getStyle3()));
        builder.withStyle4(parseColor(dto.getStyle4()));
        builder.withStyle5(parseColor(dto.getStyle5()));
        builder.withStyle6(parseColor(dto.getStyle6()));
        builder.withStyle7(parseColor(dto.getStyle7()));
        builder.withStyle8(parseColor(dto.getStyle8()));
        builder.withStyle9(parseColor(dto.getStyle9()));
        builder.withStyle10(parseColor(dto.getStyle10()));
        builder.withStyle11(parseColor(dto.getStyle11()));
        builder.withStyle12(parseColor(dto.getStyle12()));
        builder.withStyle13(parseColor(dto.getStyle13()));
        builder.withStyle14(parseColor(dto.getStyle14()));
        builder.withStyle15(parseColor(dto.getStyle15()));
        builder.withStyle16(parseColor(dto.getStyle16()));
        builder.withStyle17(parseColor(dto.getStyle17()));
        builder.withStyle18(parseColor(dto.getStyle18()));
        builder.withStyle19(parseColor(dto.getStyle19()));
        builder.withStyle20(parseColor(dto.getStyle20()));
        builder.withStyle21(parseColor(dto.getStyle21()));
        builder.withStyle22(parseColor(dto.getStyle22()));
        return builder.build();
    }

    public ColorConfiguration toDto(Colors theme) {
        PaletteDto palette = mapPaletteToDto(theme.getPalette());
        TypographyDto typography = mapTypographyToDto(theme.getTypography());
        return new ColorConfiguration(palette, typography, theme.getTicketSdkConfig());
    }

    /**
     * Formats colours 1 through 23 back to #RRGGBB strings, in the same slots mapPalette reads
     * them from.
     */
    private PaletteDto mapPaletteToDto(ThemeColors domain) {
        PaletteDtoBuilder builder = new PaletteDtoBuilder();
        builder.withColor1(formatColor(domain.getColor1()));
        builder.withColor2(formatColor(domain.getColor2()));
        builder.withColor3(formatColor(domain.getColor3()));
        builder.withColor4(formatColor(domain.getColor4()));
        builder.withColor5(formatColor(domain.getColor5()));
        builder.withColor6(formatColor(domain.getColor6()));
        builder.withColor7(formatColor(domain.getColor7()));
        builder.withColor8(formatColor(domain.getColor8()));
        builder.withColor9(formatColor(domain.getColor9()));
        builder.withColor10(formatColor(domain.getColor10()));
        builder.withColor11(formatColor(domain.getColor11()));
        builder.withColor12(formatColor(domain.getColor12()));
        builder.withColor13(formatColor(domain.getColor13()));
        builder.withColor14(formatColor(domain.getColor14()));
        builder.withColor15(formatColor(domain.getColor15()));
        builder.withColor16(formatColor(domain.getColor16()));
        builder.withColor17(formatColor(domain.getColor17()));
        builder.withColor18(formatColor(domain.getColor18()));
        builder.withColor19(formatColor(domain.getColor19()));
        builder.withColor20(formatColor(domain.getColor20()));
        builder.withColor21(formatColor(domain.getColor21()));
        builder.withColor22(formatColor(domain.getColor22()));
        builder.withColor23(formatColor(domain.getColor23()));
        return builder.build();
    }

    /**
     * Same as the palette mapping, for styles 1 through 22.
     */
    private TypographyDto mapTypographyToDto(ColorSchemeExtra domain) {
        TypographyDtoBuilder builder = new TypographyDtoBuilder();
        builder.withStyle1(formatColor(domain.getStyle1()));
        builder.withStyle2(formatColor(domain.getStyle2()));
        builder.withStyle3(formatColor(domain.getStyle3()));
        builder.withStyle4(formatColor(domain.getStyle4()));
        builder.withStyle5(formatColor(domain.getStyle5()));
        builder.withStyle6(formatColor(domain.getStyle6()));
        builder.withStyle7(formatColor(domain.getStyle7()));
        builder.withStyle8(formatColor(domain.getStyle8()));
        builder.withStyle9(formatColor(domain.getStyle9()));
        builder.withStyle10(formatColor(domain.getStyle10()));
        builder.withStyle11(formatColor(domain.getStyle11()));
        builder.withStyle12(formatColor(domain.getStyle12()));
        builder.withStyle13(formatColor(domain.getStyle13()));
        builder.withStyle14(formatColor(domain.getStyle14()));
        builder.withStyle15(formatColor(domain.getStyle15()));
        builder.withStyle16(formatColor(domain.getStyle16()));
        builder.withStyle17(formatColor(domain.getStyle17()));
        builder.withStyle18(formatColor(domain.getStyle18()));
        builder.withStyle19(formatColor(domain.getStyle19()));
        builder.withStyle20(formatColor(domain.getStyle20()));
        builder.withStyle21(formatColor(domain.getStyle21()));
        builder.withStyle22(formatColor(domain.getStyle22()));
        return builder.build();
    }

    /**
     * Accepts #RRGGBB, #AARRGGBB and the colour names Color knows, such as "red". For example
     * "#FF0000" gives 0xFFFF0000, which is -65536 as an int, because a missing alpha is filled in
     * as opaque.
     */
    private int parseColor(String color) {
        return Color.parseColor(color);
    }

    // Formats as #RRGGBB, dropping the alpha channel
    private String formatColor(int color) {
        // Masking clears the alpha byte, so %06X prints exactly six zero-padded hex digits:
        // 0xFF00FF00 becomes "#00FF00". Without the mask, a negative int would print eight digits.
        return String.format("#%06X", (0xFFFFFF & color));
    }
}
