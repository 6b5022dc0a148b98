/*
 * Unchecked; it keeps just a message, with no cause or error code.
 */
package ru.rambler.id.exception;

/**
 * Неверный аргумент запроса (код -5)
 */
public class InvalidArgumentException extends RuntimeException {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
