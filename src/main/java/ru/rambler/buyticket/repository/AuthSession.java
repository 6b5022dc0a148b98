package ru.rambler.buyticket.repository;

/**
 * The signed-in user's session as the host app keeps it.
 */
public interface AuthSession {

    /**
     * @return the session id sent with each request, or null/empty when signed out
     */
    String getAuthBundleRsid();

    void logout();

    /**
     * @return the signed-in user's e-mail, or null when the host keeps none
     */
    default String getEmail() {
        return null;
    }
}
