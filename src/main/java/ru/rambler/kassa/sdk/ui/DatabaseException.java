/*
 * Wraps a database failure in an unchecked exception, keeping the original failure as its cause.
 */
package ru.rambler.kassa.sdk.ui;

public class DatabaseException extends RuntimeException {
    public DatabaseException(Throwable cause) {
        super(cause);
    }
}
