package ru.rambler.kinoteatr_auth.data.session;

/**
 * Body of the session check: the session to check.
 */
public final class UserSessionRequest {
    private final SessionRequest session;

    public UserSessionRequest(SessionRequest session) {
        this.session = session;
    }
}
