package ru.rambler.popcorn.sdk;

/**
 * Turns an error into a text that can be shown to the user.
 */
public interface ErrorsHandler {

    String getErrorMessage(Throwable error);
}
