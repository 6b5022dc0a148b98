/*
 * View contract for payment steps: a state view plus access to the router and the shared
 * intention.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.kassa.ui.base.StateView;

public interface PaymentScreen extends StateView {

	PaymentActivityView getPaymentActivity();

	PaymentIntention getIntention();
}
