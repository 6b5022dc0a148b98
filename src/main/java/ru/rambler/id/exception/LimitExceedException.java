/*
 * Folds both values into the message, for example "Limit exceeded, locked: true, min lock time:
 * 30.0".
 */
package ru.rambler.id.exception;

/**
 * Превышен лимит запросов (код -11)
 */
public class LimitExceedException extends RuntimeException {

    public LimitExceedException(double minLockTime, boolean locked) {
        super("Limit exceeded, locked: " + locked + ", min lock time: " + minLockTime);
    }
}
