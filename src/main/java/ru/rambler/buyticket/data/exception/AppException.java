package ru.rambler.buyticket.data.exception;

/**
 * A state the app cannot go on from, such as a list item of an unknown kind.
 */
public class AppException extends RuntimeException {

    public AppException(String message) {
        super(message);
    }
}
