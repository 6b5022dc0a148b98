/*
 * This is a Gson-mapped holder of 23 strings. It is filled either from the "palette" object of a
 * ColorConfiguration answer or by PaletteDtoBuilder, and is then read through its getters. Values
 * are kept exactly as given, and nothing here parses or checks their format.
 */
package ru.rambler.popcorn.sdk.data.dto.theme;

import com.google.gson.annotations.SerializedName;

/**
 * The 23 palette colours of a theme, each a colour string such as "#RRGGBB".
 */
public class PaletteDto {

    /**
     * The fields are package-private rather than private, so PaletteDtoBuilder in the same package
     * can set them directly. Gson fills them by the key names in the annotations, and a key
     * missing from the JSON leaves its field null.
     */
    @SerializedName("color1")
    String color1;
    @SerializedName("color2")
    String color2;
    @SerializedName("color3")
    String color3;
    @SerializedName("color4")
    String color4;
    @SerializedName("color5")
    String color5;
    @SerializedName("color6")
    String color6;
    @SerializedName("color7")
    String color7;
    @SerializedName("color8")
    String color8;
    @SerializedName("color9")
    String color9;
    @SerializedName("color10")
    String color10;
    @SerializedName("color11")
    String color11;
    @SerializedName("color12")
    String color12;
    @SerializedName("color13")
    String color13;
    @SerializedName("color14")
    String color14;
    @SerializedName("color15")
    String color15;
    @SerializedName("color16")
    String color16;
    @SerializedName("color17")
    String color17;
    @SerializedName("color18")
    String color18;
    @SerializedName("color19")
    String color19;
    @SerializedName("color20")
    String color20;
    @SerializedName("color21")
    String color21;
    @SerializedName("color22")
    String color22;
    /**
     * Adding a colour needs a field here, a getter below and a matching withColor method in
     * PaletteDtoBuilder, which writes the field by name.
     */
    @SerializedName("color23")
    String color23;

    /**
     * Each getter returns the stored string unchanged. The value is null when neither the JSON nor
     * the builder set that colour.
     */
    public String getColor1() {
        return color1;
    }

    public String getColor2() {
        return color2;
    }

    public String getColor3() {
        return color3;
    }

    public String getColor4() {
        return color4;
    }

    public String getColor5() {
        return color5;
    }

    public String getColor6() {
        return color6;
    }

    public String getColor7() {
        return color7;
    }

    public String getColor8() {
        return color8;
    }

    public String getColor9() {
        return color9;
    }

    public String getColor10() {
        return color10;
    }

    public String getColor11() {
        return color11;
    }

    public String getColor12() {
        return color12;
    }

    public String getColor13() {
        return color13;
    }

    public String getColor14() {
        return color14;
    }

    public String getColor15() {
        return color15;
    }

    public String getColor16() {
        return color16;
    }

    public String getColor17() {
        return color17;
    }

    public String getColor18() {
        return color18;
    }

    public String getColor19() {
        return color19;
    }

    public String getColor20() {
        return color20;
    }

    public String getColor21() {
        return color21;
    }

    public String getColor22() {
        return color22;
    }

    public String getColor23() {
        return color23;
    }
}
