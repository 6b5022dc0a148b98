package ru.rambler.kinoteatr_auth.data.session;

/**
 * A session of the cinema sign-in: its id, the token that goes with it, and whether it still holds.
 */
public final class UserSession {
    private int id;
    private String token;
    private boolean active;

    public int getId() {
        return this.id;
    }

    public String getToken() {
        return this.token;
    }

    public boolean isActive() {
        return this.active;
    }
}
