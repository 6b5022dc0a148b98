package ru.rambler.id.client.error;

/**
 * Thrown when the server answers with a 5xx status.
 */
public class ApiServerException extends RuntimeException {

    public ApiServerException(int httpCode) {
        super("Server error " + httpCode);
    }
}
