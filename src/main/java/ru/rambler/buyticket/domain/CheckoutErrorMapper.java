package ru.rambler.buyticket.domain;

/**
 * The text shown for an error of the checkout.
 */
public interface CheckoutErrorMapper {

    String getErrorMessage(Throwable error);
}
