/*
 * Callback receiving the changed text together with the list position it came from.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface TextChangeListener {

    void onTextChanged(String text, int position);
}
