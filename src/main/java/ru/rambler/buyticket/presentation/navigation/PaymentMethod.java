package ru.rambler.buyticket.presentation.navigation;

/**
 * The way the order is paid for: through the full checkout or the short express one.
 */
public enum PaymentMethod {
    CHECKOUT,
    EXPRESS_CHECKOUT
}
