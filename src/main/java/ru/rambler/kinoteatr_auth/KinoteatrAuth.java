package ru.rambler.kinoteatr_auth;

import ru.rambler.kinoteatr_auth.data.session.UserSession;

/**
 * What the cinema sign-in shares with the app around it: where its API is, and the session of the
 * user who signed in.
 */
public interface KinoteatrAuth {

    String getApiUrl();

    /**
     * The session of the last sign-in, or null while nobody has signed in.
     */
    UserSession getSession();

    void setSession(UserSession session);
}
