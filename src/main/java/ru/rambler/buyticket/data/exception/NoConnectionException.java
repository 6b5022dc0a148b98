package ru.rambler.buyticket.data.exception;

/**
 * A ticket page could not be fetched from its host.
 */
public class NoConnectionException extends Exception {
}
