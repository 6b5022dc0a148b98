package ru.rambler.kassa.sdk.common.errors;

/**
 * No location of the user is known yet.
 */
public class NoLocationException extends Exception {

    public NoLocationException() {
        super("No location");
    }
}
