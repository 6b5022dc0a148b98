package ru.rambler.popcorn.sdk.data.model.theme;

/**
 * The 23 palette colours of the theme, as packed ARGB ints, and the role each plays on the
 * screens.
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

    /**
     * The colour of toolbars: palette colour 1.
     */
    public int getToolbarColor() {
        return color1;
    }

    /**
     * The colour of text and icons on toolbars: palette colour 4.
     */
    public int getToolbarTextColor() {
        return color4;
    }

    /**
     * The colour of titles on toolbars: palette colour 4.
     */
    public int getToolbarTitleColor() {
        return color4;
    }

    /**
     * The colour of the selected tab: palette colour 1.
     */
    public int getActiveTabColor() {
        return color1;
    }

    /**
     * The colour of the other tabs: palette colour 8.
     */
    public int getInActiveTabColor() {
        return color8;
    }

    /**
     * The colour of the tab bar: palette colour 23.
     */
    public int getBarColorWhenSelected() {
        return color23;
    }

    /**
     * The colour of screen backgrounds: palette colour 5.
     */
    public int getBackgroundColor() {
        return color5;
    }

    /**
     * The colour of headers of dialogs and pickers: palette colour 2.
     */
    public int getHeaderColor() {
        return color2;
    }

    /**
     * The colour of texts of list headers: palette colour 11.
     */
    public int getHeaderTextColor() {
        return color11;
    }

    /**
     * The colour of titles: palette colour 12.
     */
    public int getTitleColor() {
        return color12;
    }

    /**
     * The colour of titles over pictures and pagers: palette colour 22.
     */
    public int getTitleTextColor() {
        return color22;
    }

    /**
     * The colour of body text: palette colour 12.
     */
    public int getTextColor() {
        return color12;
    }

    /**
     * The colour of main texts of rows: palette colour 12.
     */
    public int getPrimaryTextColor() {
        return color12;
    }

    /**
     * The colour of secondary texts of rows: palette colour 9.
     */
    public int getSecondaryTextColor() {
        return color9;
    }

    /**
     * The colour of genres under titles: palette colour 9.
     */
    public int getGenreColor() {
        return color9;
    }

    /**
     * The colour of labels: palette colour 11.
     */
    public int getLabelColor() {
        return color11;
    }

    /**
     * The colour of icons: palette colour 10.
     */
    public int getIconColor() {
        return color10;
    }

    /**
     * The colour of hints of inputs: palette colour 7.
     */
    public int getHintColor() {
        return color7;
    }

    /**
     * The colour of cursors of inputs: palette colour 21.
     */
    public int getCursorColor() {
        return color21;
    }

    /**
     * The accent colour of links and active bullets: palette colour 21.
     */
    public int getAccentColor() {
        return color21;
    }

    /**
     * The main colour of progress indicators: the accent colour.
     */
    public int getColor() {
        return getAccentColor();
    }

    /**
     * The colour of session buttons: palette colour 6.
     */
    public int getButtonBackgroundColor() {
        return color6;
    }

    /**
     * The colour of prices on session buttons: palette colour 3.
     */
    public int getPriceTextColor() {
        return color3;
    }
}
