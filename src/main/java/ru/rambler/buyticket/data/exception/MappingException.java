package ru.rambler.buyticket.data.exception;

/**
 * A server value has no counterpart in the app's model.
 */
public class MappingException extends RuntimeException {

    public MappingException(String message) {
        super(message);
    }
}
