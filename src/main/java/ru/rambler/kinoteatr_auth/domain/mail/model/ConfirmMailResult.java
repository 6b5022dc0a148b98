package ru.rambler.kinoteatr_auth.domain.mail.model;

/**
 * A confirmed registration and its e-mail.
 */
public final class ConfirmMailResult {
    private final String email;

    public ConfirmMailResult(String email) {
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }
}
