/*
 * Gson-mapped agreement payload holding a list of field names, a description, a nested
 * AgreementItem and a notice. Because it extends ApiResponse2, an "error" object in the same JSON
 * is mapped too. Any key missing from the response leaves its getter returning null.
 */
package ru.rambler.kassa.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AgreementResponse extends ApiResponse2 {
    @Expose
    @SerializedName("fields")
    private String[] fields;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("agreement")
    private AgreementItem agreement;

    @Expose
    @SerializedName("notice")
    private String notice;

    public String[] getFields() {
        return fields;
    }

    public String getDescription() {
        return description;
    }

    public AgreementItem getAgreement() {
        return agreement;
    }

    public String getNotice() {
        return notice;
    }
}
