/*
 * Unchecked exception for failed network calls, carrying either a fixed message or the underlying
 * cause.
 */
package ru.rambler.id.client.error;

public class NetworkException extends RuntimeException {

    private static final long serialVersionUID = 1832104558784610781L;

    public NetworkException() {
        super("Network failed");
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
    }
}
