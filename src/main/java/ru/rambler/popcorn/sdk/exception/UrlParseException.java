package ru.rambler.popcorn.sdk.exception;

/**
 * A link that can't be read: a missing or unknown part.
 */
public class UrlParseException extends Exception {

    public UrlParseException(String message) {
        super(message);
    }
}
