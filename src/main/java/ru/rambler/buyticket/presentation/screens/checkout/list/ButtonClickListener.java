/*
 * Callback receiving the int position of a clicked button in the list.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface ButtonClickListener {

    void onButtonClicked(int position);
}
