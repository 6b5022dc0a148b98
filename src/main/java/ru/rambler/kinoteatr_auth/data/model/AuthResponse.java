package ru.rambler.kinoteatr_auth.data.model;

import ru.rambler.kinoteatr_auth.data.session.UserSession;

/**
 * Answer of the sign-in calls: the error when the call was refused, else the session (after a
 * sign-in), the e-mail concerned and a message for the user, each where the call gives one.
 */
public final class AuthResponse {
    private AuthError error;
    private AuthErrorDetails details;
    private UserSession session;
    private String email;

    public AuthError getError() {
        return this.error;
    }

    public AuthErrorDetails getDetails() {
        return this.details;
    }

    public UserSession getSession() {
        return this.session;
    }

    public String getEmail() {
        return this.email;
    }

    public static final class AuthError {
        private String message;

        public String getMessage() {
            return this.message;
        }
    }
}
