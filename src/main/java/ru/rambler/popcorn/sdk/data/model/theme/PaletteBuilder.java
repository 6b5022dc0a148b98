/*
 * Fills one ThemeColors through chained withColorN calls. Each call writes one package-private
 * field and returns this same builder, so calls can be chained in any order. build() hands back
 * the single instance the builder holds, not a copy. Calls made after build() therefore still
 * change an object that was already returned, and repeated build() calls return that same object.
 */
package ru.rambler.popcorn.sdk.data.model.theme;

/**
 * Fills ThemeColors one colour at a time.
 */
public class PaletteBuilder {

    /**
     * Created once per builder; every withColorN call and build() work on this one object.
     */
    private final ThemeColors value = new ThemeColors();

    /**
     * Values are stored as given, with no range check. An opaque colour such as 0xFF336699 is a
     * negative Java int and is accepted as is. Calling the same setter twice keeps the last value.
     */
    public PaletteBuilder withColor1(int color1) {
        value.color1 = color1;
        return this;
    }

    public PaletteBuilder withColor2(int color2) {
        value.color2 = color2;
        return this;
    }

    public PaletteBuilder withColor3(int color3) {
        value.color3 = color3;
        return this;
    }

    public PaletteBuilder withColor4(int color4) {
        value.color4 = color4;
        return this;
    }

    public PaletteBuilder withColor5(int color5) {
        value.color5 = color5;
        return this;
    }

    public PaletteBuilder withColor6(int color6) {
        value.color6 = color6;
        return this;
    }

    public PaletteBuilder withColor7(int color7) {
        value.color7 = color7;
        return this;
    }

    public PaletteBuilder withColor8(int color8) {
        value.color8 = color8;
        return this;
    }

    public PaletteBuilder withColor9(int color9) {
        value.color9 = color9;
        return this;
    }

    public PaletteBuilder withColor10(int color10) {
        value.color10 = color10;
        return this;
    }

    public PaletteBuilder withColor11(int color11) {
        value.color11 = color11;
        return this;
    }

    public PaletteBuilder withColor12(int color12) {
        value.color12 = color12;
        return this;
    }

    public PaletteBuilder withColor13(int color13) {
        value.color13 = color13;
        return this;
    }

    public PaletteBuilder withColor14(int color14) {
        value.color14 = color14;
        return this;
    }

    public PaletteBuilder withColor15(int color15) {
        value.color15 = color15;
        return this;
    }

    public PaletteBuilder withColor16(int color16) {
        value.color16 = color16;
        return this;
    }

    public PaletteBuilder withColor17(int color17) {
        value.color17 = color17;
        return this;
    }

    public PaletteBuilder withColor18(int color18) {
        value.color18 = color18;
        return this;
    }

    public PaletteBuilder withColor19(int color19) {
        value.color19 = color19;
        return this;
    }

    public PaletteBuilder withColor20(int color20) {
        value.color20 = color20;
        return this;
    }

    public PaletteBuilder withColor21(int color21) {
        value.color21 = color21;
        return this;
    }

    public PaletteBuilder withColor22(int color22) {
        value.color22 = color22;
        return this;
    }

    public PaletteBuilder withColor23(int color23) {
        value.color23 = color23;
        return this;
    }

    /**
     * Nothing checks that all 23 colours were set. A missing one reads as 0 through its getter and
     * through every role getter mapped to it; for example, colour 1 left unset makes both
     * getToolbarColor and getActiveTabColor return 0.
     */
    public ThemeColors build() {
        return value;
    }
}
