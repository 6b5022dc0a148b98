/*
 * Holds twenty-two ints, style1 to style22, with a getter for each and no setters. The fields are
 * package-private, so code outside this package can only read them; TypographyBuilder, in the same
 * package, is the writer shown here.
 */
package ru.rambler.popcorn.sdk.data.model.theme;

/**
 * The 22 text colours of the theme, as packed ARGB ints.
 */
public class ColorSchemeExtra {

    /**
     * No access modifier, so TypographyBuilder can assign these directly. A field that is never
     * assigned stays 0, which as a packed ARGB int is fully transparent black.
     */
    int style1;
    int style2;
    int style3;
    int style4;
    int style5;
    int style6;
    int style7;
    int style8;
    int style9;
    int style10;
    int style11;
    int style12;
    int style13;
    int style14;
    int style15;
    int style16;
    int style17;
    int style18;
    int style19;
    int style20;
    int style21;
    int style22;

    /**
     * Each getter returns its field unchanged and does no lookup or fallback. A style left unset
     * therefore comes back as 0, not as a default colour.
     */
    public int getStyle1() {
        return style1;
    }

    public int getStyle2() {
        return style2;
    }

    public int getStyle3() {
        return style3;
    }

    public int getStyle4() {
        return style4;
    }

    public int getStyle5() {
        return style5;
    }

    public int getStyle6() {
        return style6;
    }

    public int getStyle7() {
        return style7;
    }

    public int getStyle8() {
        return style8;
    }

    public int getStyle9() {
        return style9;
    }

    public int getStyle10() {
        return style10;
    }

    public int getStyle11() {
        return style11;
    }

    public int getStyle12() {
        return style12;
    }

    public int getStyle13() {
        return style13;
    }

    public int getStyle14() {
        return style14;
    }

    public int getStyle15() {
        return style15;
    }

    public int getStyle16() {
        return style16;
    }

    public int getStyle17() {
        return style17;
    }

    public int getStyle18() {
        return style18;
    }

    public int getStyle19() {
        return style19;
    }

    public int getStyle20() {
        return style20;
    }

    public int getStyle21() {
        return style21;
    }

    public int getStyle22() {
        return style22;
    }
}
