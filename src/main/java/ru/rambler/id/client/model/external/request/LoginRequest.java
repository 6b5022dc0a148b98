/*
 * Immutable: both values are set once in the constructor and only read afterwards. The constructor
 * checks neither value for null or emptiness.
 */
package ru.rambler.id.client.model.external.request;

/**
 * Login and password for a sign-in by e-mail.
 */
public class LoginRequest {

    private final String login;
    private final String password;

    public LoginRequest(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}
