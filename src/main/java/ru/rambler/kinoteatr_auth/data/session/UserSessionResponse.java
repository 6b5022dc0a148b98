/*
 * Answer of the session check; Gson fills session from the body.
 */
package ru.rambler.kinoteatr_auth.data.session;

public final class UserSessionResponse {
    private UserSession session;

    public UserSession getSession() {
        return this.session;
    }
}
