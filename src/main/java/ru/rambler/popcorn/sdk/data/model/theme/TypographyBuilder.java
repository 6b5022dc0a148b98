/*
 * Fills one ColorSchemeExtra through chained withStyleN calls. Each call writes one
 * package-private field and returns the same builder, so the calls can come in any order. build()
 * returns the held instance itself, not a copy. Later withStyleN calls still change an object that
 * was already built, and a second build() returns the same object.
 */
package ru.rambler.popcorn.sdk.data.model.theme;

/**
 * Fills ColorSchemeExtra one style at a time.
 */
public class TypographyBuilder {

    /**
     * One instance per builder, shared by every setter and by build().
     */
    private final ColorSchemeExtra value = new ColorSchemeExtra();

    /**
     * Stores the int unchanged, with no range or alpha check; for example, 0xFF000000 is a
     * negative int and is kept as is. Setting the same style twice keeps the last value.
     */
    public TypographyBuilder withStyle1(int style1) {
        value.style1 = style1;
        return this;
    }

    public TypographyBuilder withStyle2(int style2) {
        value.style2 = style2;
        return this;
    }

    public TypographyBuilder withStyle3(int style3) {
        value.style3 = style3;
        return this;
    }

    public TypographyBuilder withStyle4(int style4) {
        value.style4 = style4;
        return this;
    }

    public TypographyBuilder withStyle5(int style5) {
        value.style5 = style5;
        return this;
    }

    public TypographyBuilder withStyle6(int style6) {
        value.style6 = style6;
        return this;
    }

    public TypographyBuilder withStyle7(int style7) {
        value.style7 = style7;
        return this;
    }

    public TypographyBuilder withStyle8(int style8) {
        value.style8 = style8;
        return this;
    }

    public TypographyBuilder withStyle9(int style9) {
        value.style9 = style9;
        return this;
    }

    public TypographyBuilder withStyle10(int style10) {
        value.style10 = style10;
        return this;
    }

    public TypographyBuilder withStyle11(int style11) {
        value.style11 = style11;
        return this;
    }

    public TypographyBuilder withStyle12(int style12) {
        value.style12 = style12;
        return this;
    }

    public TypographyBuilder withStyle13(int style13) {
        value.style13 = style13;
        return this;
    }

    public TypographyBuilder withStyle14(int style14) {
        value.style14 = style14;
        return this;
    }

    public TypographyBuilder withStyle15(int style15) {
        value.style15 = style15;
        return this;
    }

    public TypographyBuilder withStyle16(int style16) {
        value.style16 = style16;
        return this;
    }

    public TypographyBuilder withStyle17(int style17) {
        value.style17 = style17;
        return this;
    }

    public TypographyBuilder withStyle18(int style18) {
        value.style18 = style18;
        return this;
    }

    public TypographyBuilder withStyle19(int style19) {
        value.style19 = style19;
        return this;
    }

    public TypographyBuilder withStyle20(int style20) {
        value.style20 = style20;
        return this;
    }

    public TypographyBuilder withStyle21(int style21) {
        value.style21 = style21;
        return this;
    }

    public TypographyBuilder withStyle22(int style22) {
        value.style22 = style22;
        return this;
    }

    /**
     * Nothing checks that all 22 styles were set; any style never passed in reads back as 0 from
     * its getter.
     */
    public ColorSchemeExtra build() {
        return value;
    }
}
