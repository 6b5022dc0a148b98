package ru.rambler.kinoteatr_auth;

import ru.rambler.kinoteatr_auth.data.session.UserSession;

/**
 * Keeps the session in memory. The API URL is a setting; runs and tests point it at the stand-in server.
 */
public final class KinoteatrAuthImpl implements KinoteatrAuth {
    private static volatile String apiUrl = "https://auth.example/";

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
