package ru.rambler.buyticket.utils.pay.google;

/**
 * Google Pay could not take the payment; the code is one of WalletConstants' error codes.
 */
public class GooglePayException extends Exception {

    private final int errorCode;

    public GooglePayException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
