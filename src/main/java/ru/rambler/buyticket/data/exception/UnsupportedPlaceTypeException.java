package ru.rambler.buyticket.data.exception;

/**
 * A place of a type that no card shows.
 */
public class UnsupportedPlaceTypeException extends RuntimeException {

    public UnsupportedPlaceTypeException(String message) {
        super(message);
    }
}
