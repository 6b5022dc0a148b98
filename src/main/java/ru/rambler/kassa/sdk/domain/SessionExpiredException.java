package ru.rambler.kassa.sdk.domain;

/**
 * A request failed while the device was offline; the session may no longer be valid.
 */
public class SessionExpiredException extends RuntimeException {

    public SessionExpiredException() {
        super("Session expired");
    }
}
