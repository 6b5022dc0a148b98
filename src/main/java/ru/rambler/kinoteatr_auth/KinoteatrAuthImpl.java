package ru.rambler.kinoteatr_auth;

import ru.rambler.kinoteatr_auth.data.session.UserSession;

/**
 * Keeps the session in memory. The API URL is a setting that points at the stand-in server on this
 * machine unless set otherwise.
 */
public final class KinoteatrAuthImpl implements KinoteatrAuth {
    private static volatile String apiUrl = "http://127.0.0.1:8080/kinoteatr-auth/";

    private volatile UserSession session;

    public static void setApiUrl(String url) {
        apiUrl = url;
    }

    @Override
    public String getApiUrl() {
        return apiUrl;
    }

    @Override
    public UserSession getSession() {
        return this.session;
    }

    @Override
    public void setSession(UserSession session) {
        this.session = session;
    }
}
