/*
 * Gson-mapped agreement entry holding a "manual" flag and its text. The boxed Boolean stays null
 * when the JSON omits the key.
 */
package ru.rambler.kassa.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgreementItem {

    @Expose
    @SerializedName("manual")
    private Boolean manual;

    @Expose
    @SerializedName("text")
    private String text;

    public Boolean getManual() {
        return manual;
    }

    public String getText() {
        return text;
    }
}
