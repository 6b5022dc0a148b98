package ru.rambler.buyticket.presentation.screens.checkout.list.item;

/**
 * A row of the checkout list. The view type picks the row's holder, so each item kind returns its
 * own.
 */
public abstract class CheckoutItem {
    public abstract int getViewType();
}
