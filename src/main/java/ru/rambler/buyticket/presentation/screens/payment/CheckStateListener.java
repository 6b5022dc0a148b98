/*
 * Callback with one method that receives a visibility flag when the check state changes.
 */
package ru.rambler.buyticket.presentation.screens.payment;

public interface CheckStateListener {

	void onCheckStateChanged(boolean isVisible);
}
