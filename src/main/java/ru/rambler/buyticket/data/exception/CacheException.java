package ru.rambler.buyticket.data.exception;

/**
 * A downloaded ticket could not be stored on the device.
 */
public class CacheException extends RuntimeException {

    public CacheException(String message) {
        super(message);
    }
}
