/*
 * Callback passing a boolean hidden state when a hide control is clicked.
 */
package ru.rambler.buyticket.presentation.screens.checkout.list;

public interface HideClickListener {

    void onHideClicked(boolean hidden);
}
