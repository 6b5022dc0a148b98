package ru.rambler.popcorn.sdk.data.model.contact;

/**
 * A support contact: how to reach support (phone, e-mail, a social network) and the value to use.
 */
public class Contact {

    private final ContactType type;
    private final String value;

    public Contact(ContactType type, String value) {
        this.type = type;
        this.value = value;
    }

    public ContactType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public enum ContactType {
        NONE,
        TITLE,
        PHONE,
        EMAIL,
        LINK,
        FACEBOOK,
        VK,
        INSTAGRAM,
        TWITTER,
        TELEGRAM,
        ODNOKLASSNIKI
    }
}
