package ru.rambler.kinoteatr_auth.domain.password.result;

/**
 * A new password that was set, with the server's message to show on the field.
 */
public final class PasswordChangeResult {
    private final String state;

    public PasswordChangeResult(String state) {
        this.state = state;
    }

    public final String getState() {
        return this.state;
    }
}
