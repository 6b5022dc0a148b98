package ru.rambler.id.exception;

import javax.net.ssl.SSLException;

/**
 * Thrown when the HTTP call fails on the secure connection itself.
 */
public class SslNetworkException extends RuntimeException {

    public SslNetworkException(SSLException exception) {
        super(exception);
    }
}
