package ru.rambler.id.exception;

/**
 * Действие не разрешено (код -2001)
 */
public class NotAllowedException extends RuntimeException {

    public NotAllowedException(String message) {
        super(message);
    }
}
