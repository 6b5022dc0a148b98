/*
 * Each static factory starts from an empty request, or from a smaller factory, and sets only its
 * own fields, leaving the rest null. The API module's default Gson leaves null fields out of the
 * JSON, so each body carries only what its factory set.
 */
package ru.rambler.kinoteatr_auth.data.model;

/**
 * Body of the sign-in calls; each call fills the fields it needs and leaves the rest out.
 */
public final class AuthRequest {
    private String email;
    private String password;
    /**
     * One field, sent under the same JSON key, serves the confirmation, password-change, phone and
     * social bodies.
     */
    private String code;
    private String registrationSessionId;
    private String phone;
    private String idToken;
    private String network;

    public static AuthRequest email(String email) {
        AuthRequest request = new AuthRequest();
        request.email = email;
        return request;
    }

    /**
     * Builds on email, so the body holds email and password.
     */
    public static AuthRequest credentials(String email, String password) {
        AuthRequest request = email(email);
        request.password = password;
        return request;
    }

    /**
     * Builds on credentials: registrationSessionId, email and password.
     */
    public static AuthRequest registration(String registrationSessionId, String email, String password) {
        AuthRequest request = credentials(email, password);
        request.registrationSessionId = registrationSessionId;
        return request;
    }

    /**
     * Starts empty: only registrationSessionId and code, with no e-mail.
     */
    public static AuthRequest confirmation(String registrationSessionId, String code) {
        AuthRequest request = new AuthRequest();
        request.registrationSessionId = registrationSessionId;
        request.code = code;
        return request;
    }

    /**
     * Credentials plus code, so email, password and code.
     */
    public static AuthRequest passwordChange(String email, String code, String password) {
        AuthRequest request = credentials(email, password);
        request.code = code;
        return request;
    }

    public static AuthRequest phone(String phone, String code) {
        AuthRequest request = new AuthRequest();
        request.phone = phone;
        request.code = code;
        return request;
    }

    public static AuthRequest google(String idToken) {
        AuthRequest request = new AuthRequest();
        request.idToken = idToken;
        return request;
    }

    public static AuthRequest social(String network, String code) {
        AuthRequest request = new AuthRequest();
        request.network = network;
        request.code = code;
        return request;
    }
}
