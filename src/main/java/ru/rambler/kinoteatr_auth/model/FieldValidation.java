package ru.rambler.kinoteatr_auth.model;

/**
 * A message about a value the server refused.
 */
public final class FieldValidation {
    private final String message;

    public FieldValidation(String message) {
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }
}
