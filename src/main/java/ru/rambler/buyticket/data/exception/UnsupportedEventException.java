package ru.rambler.buyticket.data.exception;

/**
 * An event of a type that no card shows.
 */
public class UnsupportedEventException extends RuntimeException {

    public UnsupportedEventException(String message) {
        super(message);
    }
}
