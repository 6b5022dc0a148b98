/*
 * The builder creates one empty TypographyDto up front. Each withStyleN call writes one field of
 * it and returns the builder for chaining, and build() hands out that same object. Calls may come
 * in any order, and any style left out stays null.
 */
package ru.rambler.popcorn.sdk.data.dto.theme;

/**
 * Fills a TypographyDto one style at a time.
 */
public class TypographyDtoBuilder {

    /**
     * Every call writes to this one instance, and build() returns it without copying. Calling a
     * with-method after build() therefore changes the object already handed out, and two build()
     * calls give the same object.
     */
    private final TypographyDto value = new TypographyDto();

    /**
     * A later call for the same style overwrites the earlier value, and null is stored as given.
     */
    public TypographyDtoBuilder withStyle1(String style1) {
        value.style1 = style1;
        return this;
    }

    public TypographyDtoBuilder withStyle2(String style2) {
        value.style2 = style2;
        return this;
    }

    public TypographyDtoBuilder withStyle3(String style3) {
        value.style3 = style3;
        return this;
    }

    public TypographyDtoBuilder withStyle4(String style4) {
        value.style4 = style4;
        return this;
    }

    public TypographyDtoBuilder withStyle5(String style5) {
        value.style5 = style5;
        return this;
    }

    public TypographyDtoBuilder withStyle6(String style6) {
        value.style6 = style6;
        return this;
    }

    public TypographyDtoBuilder withStyle7(String style7) {
        value.style7 = style7;
        return this;
    }

    public TypographyDtoBuilder withStyle8(String style8) {
        value.style8 = style8;
        return this;
    }

    public TypographyDtoBuilder withStyle9(String style9) {
        value.style9 = style9;
        return this;
    }

    public TypographyDtoBuilder withStyle10(String style10) {
        value.style10 = style10;
        return this;
    }

    public TypographyDtoBuilder withStyle11(String style11) {
        value.style11 = style11;
        return this;
    }

    public TypographyDtoBuilder withStyle12(String style12) {
        value.style12 = style12;
        return this;
    }

    public TypographyDtoBuilder withStyle13(String style13) {
        value.style13 = style13;
        return this;
    }

    public TypographyDtoBuilder withStyle14(String style14) {
        value.style14 = style14;
        return this;
    }

    public TypographyDtoBuilder withStyle15(String style15) {
        value.style15 = style15;
        return this;
    }

    public TypographyDtoBuilder withStyle16(String style16) {
        value.style16 = style16;
        return this;
    }

    public TypographyDtoBuilder withStyle17(String style17) {
        value.style17 = style17;
        return this;
    }

    public TypographyDtoBuilder withStyle18(String style18) {
        value.style18 = style18;
        return this;
    }

    public TypographyDtoBuilder withStyle19(String style19) {
        value.style19 = style19;
        return this;
    }

    public TypographyDtoBuilder withStyle20(String style20) {
        value.style20 = style20;
        return this;
    }

    public TypographyDtoBuilder withStyle21(String style21) {
        value.style21 = style21;
        return this;
    }

    /**
     * This covers the last field of TypographyDto; each field there has exactly one with-method
     * here.
     */
    public TypographyDtoBuilder withStyle22(String style22) {
        value.style22 = style22;
        return this;
    }

    /**
     * For example, new TypographyDtoBuilder().withStyle2(a).withStyle5(b).build() gives
     * getStyle2() == a and getStyle5() == b, and every other getter returns null.
     */
    public TypographyDto build() {
        return value;
    }
}
