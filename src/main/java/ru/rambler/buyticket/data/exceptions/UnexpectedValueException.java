package ru.rambler.buyticket.data.exceptions;

/**
 * A value outside the set the code handles.
 */
public class UnexpectedValueException extends RuntimeException {

    public UnexpectedValueException(String message) {
        super(message);
    }
}
