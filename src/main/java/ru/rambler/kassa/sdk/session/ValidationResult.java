package ru.rambler.kassa.sdk.session;

/**
 * The host's answer about a session: its id, whether it is active, and its token.
 */
public class ValidationResult {

    private final int id;
    private final boolean active;
    private final String token;

    public ValidationResult(int id, boolean active, String token) {
        this.id = id;
        this.active = active;
        this.token = token;
    }

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public boolean isValid() {
        return active;
    }
}
