/*
 * Maps the email-type strings used by the API to enum constants.
 */
package ru.rambler.id.client.model.external;

public enum EmailType {
    OTHER("other"),
    RAMBLER("rambler"),
    NON_EMAIL("non-email");

    /**
     * Scans the constants for an exact, case-sensitive match. Null input, or an unmatched string
     * such as "Rambler", returns null, so callers must handle null.
     */
    public static EmailType getByApiEmailType(String apiEmailType) {
        if (apiEmailType == null) {
            return null;
        }

        for (EmailType type :values()) {
            if (type.apiEmailType.equals(apiEmailType)) {
                return type;
            }
        }
        return null;
    }

    private final String apiEmailType;

    EmailType(String apiEmailType) {
        this.apiEmailType = apiEmailType;
    }
}
