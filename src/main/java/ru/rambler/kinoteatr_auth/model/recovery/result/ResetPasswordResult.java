package ru.rambler.kinoteatr_auth.model.recovery.result;

/**
 * A reset letter that was sent: where to, and the server's message about it.
 */
public final class ResetPasswordResult {
    private final String email;
    private final String successText;

    public ResetPasswordResult(String email, String successText) {
        this.email = email;
        this.successText = successText;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getSuccessText() {
        return this.successText;
    }
}
