/*
 * Unchecked exception whose only state is the message passed in.
 */
package ru.rambler.id.exception;

/**
 * Превышена квота (код -2002)
 */
public class QuotaExceededException extends RuntimeException {

    public QuotaExceededException(String message) {
        super(message);
    }
}
