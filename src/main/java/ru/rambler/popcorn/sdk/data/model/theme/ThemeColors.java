package ru.rambler.popcorn.sdk.data.model.theme;

/**
 * The 23 palette colours of the theme, as packed ARGB ints.
 */
public class ThemeColors {

    int color1;
    int color2;
    int color3;
    int color4;
    int color5;
    int color6;
    int color7;
    int color8;
    int color9;
    int color10;
    int color11;
    int color12;
    int color13;
    int color14;
    int color15;
    int color16;
    int color17;
    int color18;
    int color19;
    int color20;
    int color21;
    int color22;
    int color23;

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getColor4() {
        return color4;
    }

    public int getColor5() {
        return color5;
    }

    public int getColor6() {
        return color6;
    }

    public int getColor7() {
        return color7;
    }

    public int getColor8() {
        return color8;
    }

    public int getColor9() {
        return color9;
    }

    public int getColor10() {
        return color10;
    }

    public int getColor11() {
        return color11;
    }

    public int getColor12() {
        return color12;
    }

    public int getColor13() {
        return color13;
    }

    public int getColor14() {
        return color14;
    }

    public int getColor15() {
        return color15;
    }

    public int getColor16() {
        return color16;
    }

    public int getColor17() {
        return color17;
    }

    public int getColor18() {
        return color18;
    }

    public int getColor19() {
        return color19;
    }

    public int getColor20() {
        return color20;
    }

    public int getColor21() {
        return color21;
    }

    public int getColor22() {
        return color22;
    }

    public int getColor23() {
        return color23;
    }
}
