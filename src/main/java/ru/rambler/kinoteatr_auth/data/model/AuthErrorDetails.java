package ru.rambler.kinoteatr_auth.data.model;

/**
 * The message the server adds to an answer for the user to read.
 */
public final class AuthErrorDetails {
    private String message;

    public String getMessage() {
        return this.message;
    }
}
