/*
 * Single-method callback handed the new number whenever a count changes.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface CountChangeListener {

    void onCountChanged(int number);
}
