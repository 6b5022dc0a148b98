package ru.rambler.id.client.error;

/**
 * The sign-in result handed back to the client reports an error.
 */
public class ClientException extends RuntimeException {

    public ClientException(String message) {
        super(message);
    }
}
