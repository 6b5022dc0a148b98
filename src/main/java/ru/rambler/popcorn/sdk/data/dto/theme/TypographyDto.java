/*
 * This is a Gson-mapped holder of 22 strings. It is filled either from the "typography" object of
 * a ColorConfiguration answer or by TypographyDtoBuilder, and is then read through its getters.
 * Values are kept exactly as given, and nothing here parses or checks their format.
 */
package ru.rambler.popcorn.sdk.data.dto.theme;

import com.google.gson.annotations.SerializedName;

/**
 * The 22 text colours of a theme, each a colour string such as "#RRGGBB".
 */
public class TypographyDto {

    /**
     * The fields are package-private rather than private, so TypographyDtoBuilder in the same
     * package can set them directly. Gson fills them by the annotated key names, and a key missing
     * from the JSON leaves its field null.
     */
    @SerializedName("style1")
    String style1;
    @SerializedName("style2")
    String style2;
    @SerializedName("style3")
    String style3;
    @SerializedName("style4")
    String style4;
    @SerializedName("style5")
    String style5;
    @SerializedName("style6")
    String style6;
    @SerializedName("style7")
    String style7;
    @SerializedName("style8")
    String style8;
    @SerializedName("style9")
    String style9;
    @SerializedName("style10")
    String style10;
    @SerializedName("style11")
    String style11;
    @SerializedName("style12")
    String style12;
    @SerializedName("style13")
    String style13;
    @SerializedName("style14")
    String style14;
    @SerializedName("style15")
    String style15;
    @SerializedName("style16")
    String style16;
    @SerializedName("style17")
    String style17;
    @SerializedName("style18")
    String style18;
    @SerializedName("style19")
    String style19;
    @SerializedName("style20")
    String style20;
    @SerializedName("style21")
    String style21;
    /**
     * Adding a style needs a field here, a getter below and a matching withStyle method in
     * TypographyDtoBuilder, which writes the field by name.
     */
    @SerializedName("style22")
    String style22;

    /**
     * Each getter returns the stored string unchanged. The value is null when neither the JSON nor
     * the builder set that style.
     */
    public String getStyle1() {
        return style1;
    }

    public String getStyle2() {
        return style2;
    }

    public String getStyle3() {
        return style3;
    }

    public String getStyle4() {
        return style4;
    }

    public String getStyle5() {
        return style5;
    }

    public String getStyle6() {
        return style6;
    }

    public String getStyle7() {
        return style7;
    }

    public String getStyle8() {
        return style8;
    }

    public String getStyle9() {
        return style9;
    }

    public String getStyle10() {
        return style10;
    }

    public String getStyle11() {
        return style11;
    }

    public String getStyle12() {
        return style12;
    }

    public String getStyle13() {
        return style13;
    }

    public String getStyle14() {
        return style14;
    }

    public String getStyle15() {
        return style15;
    }

    public String getStyle16() {
        return style16;
    }

    public String getStyle17() {
        return style17;
    }

    public String getStyle18() {
        return style18;
    }

    public String getStyle19() {
        return style19;
    }

    public String getStyle20() {
        return style20;
    }

    public String getStyle21() {
        return style21;
    }

    public String getStyle22() {
        return style22;
    }
}
