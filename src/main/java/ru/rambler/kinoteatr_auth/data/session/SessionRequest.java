/*
 * Carries the id of the session to check; UserSessionRequest wraps it.
 */
package ru.rambler.kinoteatr_auth.data.session;

public final class SessionRequest {
    private final String id;

    public SessionRequest(String id) {
        this.id = id;
    }
}
