/*
 * Unchecked exception for the general API error; ResponseParser throws it for error code -4000.
 */
package ru.rambler.id.exception;

/**
 * Общий API exception (код -4000)
 */
public class ApiErrorException extends RuntimeException {

    private static final long serialVersionUID = 4360023133896226515L;

    public ApiErrorException() { }

    public ApiErrorException(String message) {
        super(message);
    }
}
