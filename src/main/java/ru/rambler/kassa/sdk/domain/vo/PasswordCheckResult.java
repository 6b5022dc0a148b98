package ru.rambler.kassa.sdk.domain.vo;

/**
 * The outcome of checking a login and password.
 */
public class PasswordCheckResult {

    private final boolean valid;

    public PasswordCheckResult(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
