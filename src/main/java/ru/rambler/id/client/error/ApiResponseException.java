package ru.rambler.id.client.error;

/**
 * Thrown when a response can't be read, or reports an error the client has no other type for.
 */
public class ApiResponseException extends RuntimeException {

    public ApiResponseException(String message) {
        super(message);
    }

    public ApiResponseException(Throwable throwable) {
        super(throwable);
    }
}
