package ru.rambler.popcorn.sdk.exception;

/**
 * A view no longer matches the data it was bound to.
 */
public class BindingException extends Exception {

    public BindingException(String message) {
        super(message);
    }
}
