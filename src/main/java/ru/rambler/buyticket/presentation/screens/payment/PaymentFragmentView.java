/*
 * Payment step view that also lets the presenter close its progress dialog.
 */
package ru.rambler.buyticket.presentation.screens.payment;

public interface PaymentFragmentView extends PaymentScreen {

	void hideProgressDialog();
}
