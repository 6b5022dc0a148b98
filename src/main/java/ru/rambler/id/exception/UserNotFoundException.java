/*
 * Unchecked exception carrying the message given; no user details are kept.
 */
package ru.rambler.id.exception;

/**
 * Пользователь не найден (код -2000)
 */
public class UserNotFoundException extends RuntimeException {

    public UserNotFoundException(String message) {
        super(message);
    }
}
