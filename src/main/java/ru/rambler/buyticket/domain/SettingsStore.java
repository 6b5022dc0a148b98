/*
 * Setters and getters in pairs for the buyer's first, last and middle name and e-mail, on top of
 * the session storage it extends.
 */
package ru.rambler.buyticket.domain;

/**
 * The buyer's details kept for the next purchase.
 */
public interface SettingsStore extends ru.rambler.buyticket.storage.SessionStorage {

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setMiddleName(String middleName);

    void setEmail(String email);

    String getFirstName();

    String getLastName();

    String getMiddleName();

    String getEmail();
}
