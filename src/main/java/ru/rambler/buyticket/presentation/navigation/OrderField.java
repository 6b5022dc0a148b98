package ru.rambler.buyticket.presentation.navigation;

/**
 * The part of the order form that should get the focus when it opens.
 */
public enum OrderField {
    NONE,
    USER_CONTACTS,
    PAYMENT_CARD
}
