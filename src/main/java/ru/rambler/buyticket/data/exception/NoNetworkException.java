package ru.rambler.buyticket.data.exception;

/**
 * The device is offline.
 */
public class NoNetworkException extends Exception {
}
