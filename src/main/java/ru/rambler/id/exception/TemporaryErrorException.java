/*
 * Unchecked; the code is implied by the type, and only the message is stored.
 */
package ru.rambler.id.exception;

/**
 * Временная ошибка сервера (код -7)
 */
public class TemporaryErrorException extends RuntimeException {

    public TemporaryErrorException(String message) {
        super(message);
    }
}
