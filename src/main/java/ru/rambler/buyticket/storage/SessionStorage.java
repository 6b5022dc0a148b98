package ru.rambler.buyticket.storage;

/**
 * Keeps the buyer's name and e-mail between purchases.
 */
public interface SessionStorage {

    void setFirstName(String firstName);

    void setLastName(String lastName);

    void setMiddleName(String middleName);

    void setEmail(String email);
}
