package ru.rambler.id.client.error;

/**
 * The sign-in result lacks the values the client needs.
 */
public class ResponseFormatException extends RuntimeException {

    public ResponseFormatException(String message) {
        super(message);
    }
}
