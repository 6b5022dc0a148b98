/*
 * Holds what a lookup found for one address: the address, the login, the domain and its kind. Each
 * field stays null until its setter runs.
 */
package ru.rambler.id.client.model.external;

/**
 * What the ID service knows about an e-mail address.
 */
public class EmailAccountInfo {

    public enum EmailAccountType {
        EXTERNAL,
        RAMBLER,
        NON_EMAIL
    }

    private String email;
    private String login;
    private String emailDomain;
    /**
     * There is no default kind, so this stays null until setAccountType is called.
     */
    private EmailAccountType accountType;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setEmailDomain(String emailDomain) {
        this.emailDomain = emailDomain;
    }

    public void setAccountType(EmailAccountType accountType) {
        this.accountType = accountType;
    }
}
