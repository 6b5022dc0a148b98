/*
 * The builder creates one empty PaletteDto up front. Each withColorN call writes one field of it
 * and returns the builder for chaining, and build() hands out that same object. Calls may come in
 * any order, and any colour left out stays null.
 */
package ru.rambler.popcorn.sdk.data.dto.theme;

/**
 * Fills a PaletteDto one colour at a time.
 */
public class PaletteDtoBuilder {

    /**
     * Every call writes to this one instance, and build() returns it without copying. Calling a
     * with-method after build() therefore changes the object already handed out, and two build()
     * calls give the same object.
     */
    private final PaletteDto value = new PaletteDto();

    /**
     * A later call for the same colour overwrites the earlier value, and null is stored as given.
     */
    public PaletteDtoBuilder withColor1(String color1) {
        value.color1 = color1;
        return this;
    }

    public PaletteDtoBuilder withColor2(String color2) {
        value.color2 = color2;
        return this;
    }

    public PaletteDtoBuilder withColor3(String color3) {
        value.color3 = color3;
        return this;
    }

    public PaletteDtoBuilder withColor4(String color4) {
        value.color4 = color4;
        return this;
    }

    public PaletteDtoBuilder withColor5(String color5) {
        value.color5 = color5;
        return this;
    }

    public PaletteDtoBuilder withColor6(String color6) {
        value.color6 = color6;
        return this;
    }

    public PaletteDtoBuilder withColor7(String color7) {
        value.color7 = color7;
        return this;
    }

    public PaletteDtoBuilder withColor8(String color8) {
        value.color8 = color8;
        return this;
    }

    public PaletteDtoBuilder withColor9(String color9) {
        value.color9 = color9;
        return this;
    }

    public PaletteDtoBuilder withColor10(String color10) {
        value.color10 = color10;
        return this;
    }

    public PaletteDtoBuilder withColor11(String color11) {
        value.color11 = color11;
        return this;
    }

    public PaletteDtoBuilder withColor12(String color12) {
        value.color12 = color12;
        return this;
    }

    public PaletteDtoBuilder withColor13(String color13) {
        value.color13 = color13;
        return this;
    }

    public PaletteDtoBuilder withColor14(String color14) {
        value.color14 = color14;
        return this;
    }

    public PaletteDtoBuilder withColor15(String color15) {
        value.color15 = color15;
        return this;
    }

    public PaletteDtoBuilder withColor16(String color16) {
        value.color16 = color16;
        return this;
    }

    public PaletteDtoBuilder withColor17(String color17) {
        value.color17 = color17;
        return this;
    }

    public PaletteDtoBuilder withColor18(String color18) {
        value.color18 = color18;
        return this;
    }

    public PaletteDtoBuilder withColor19(String color19) {
        value.color19 = color19;
        return this;
    }

    public PaletteDtoBuilder withColor20(String color20) {
        value.color20 = color20;
        return this;
    }

    public PaletteDtoBuilder withColor21(String color21) {
        value.color21 = color21;
        return this;
    }

    public PaletteDtoBuilder withColor22(String color22) {
        value.color22 = color22;
        return this;
    }

    /**
     * This covers the last field of PaletteDto; each field there has exactly one with-method here.
     */
    public PaletteDtoBuilder withColor23(String color23) {
        value.color23 = color23;
        return this;
    }

    /**
     * For example, new PaletteDtoBuilder().withColor1(a).withColor3(b).build() gives getColor1()
     * == a and getColor3() == b, and every other getter returns null.
     */
    public PaletteDto build() {
        return value;
    }
}
