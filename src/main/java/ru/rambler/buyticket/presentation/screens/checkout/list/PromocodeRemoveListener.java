/*
 * Argument-less callback fired when the promo code remove control is clicked.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface PromocodeRemoveListener {

    void onPromocodeRemoveClicked();
}
