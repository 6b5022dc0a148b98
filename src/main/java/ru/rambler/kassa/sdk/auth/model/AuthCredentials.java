package ru.rambler.kassa.sdk.auth.model;

import java.io.Serializable;

import ru.rambler.id.client.model.external.SocialNetwork;

/**
 * What a sign-in starts from: a login and password, or a social network's token and secret, and
 * the screen to open once signed in.
 */
public class AuthCredentials implements Serializable {
    private static final long serialVersionUID = 1467024137062L;

    private String login;
    private String password;
    private SocialNetwork socialNetwork;
    private String token;
    private String secret;
    private Destination destination;

    public AuthCredentials() {
    }

    public AuthCredentials(Destination destination) {
        this.destination = destination;
    }

    public AuthCredentials(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public AuthCredentials(SocialNetwork socialNetwork, String token, String secret) {
        this.socialNetwork = socialNetwork;
        this.token = token;
        this.secret = secret;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public SocialNetwork getSocialNetwork() {
        return socialNetwork;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }

    public boolean isSocial() {
        return socialNetwork != null;
    }

    public Destination getDestination() {
        return destination;
    }

    /**
     * The screen shown after signing in.
     */
    public enum Destination {
        ACCOUNT,
        TICKETS
    }
}
