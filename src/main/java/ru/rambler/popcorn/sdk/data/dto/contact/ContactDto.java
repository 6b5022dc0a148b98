package ru.rambler.popcorn.sdk.data.dto.contact;

import com.google.gson.annotations.SerializedName;

/**
 * A support contact as the back end and support_contacts.json give it: a type such as "phone" or
 * "email" and its value.
 */
public class ContactDto {

    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
