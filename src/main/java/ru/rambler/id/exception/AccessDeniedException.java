/*
 * Unchecked, so callers need no throws clause; it carries only a message.
 */
package ru.rambler.id.exception;

/**
 * Доступ запрещён (код -3000)
 */
public class AccessDeniedException extends RuntimeException {

    public AccessDeniedException(String message) {
        super(message);
    }
}
