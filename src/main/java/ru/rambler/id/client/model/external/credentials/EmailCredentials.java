/*
 * Immutable pair of an e-mail address and a login, fixed at construction. Either may be null,
 * since nothing checks them.
 */
package ru.rambler.id.client.model.external.credentials;

public class EmailCredentials {

    private final String email;
    private final String login;

    public EmailCredentials(String email, String login) {
        this.email = email;
        this.login = login;
    }

    public String getEmail() {
        return email;
    }

    public String getLogin() {
        return login;
    }
}
