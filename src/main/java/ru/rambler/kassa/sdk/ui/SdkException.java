/*
 * Unchecked SDK error built either from an underlying cause or from a message.
 */
package ru.rambler.kassa.sdk.ui;

public class SdkException extends RuntimeException {
    public SdkException(Throwable cause) {
        super(cause);
    }
    public SdkException(String message) {
        super(message);
    }
}
