/*
 * Marker view for the payment-result screen that adds nothing to PaymentScreen.
 */
package ru.rambler.buyticket.presentation.screens.paymentresult;

import ru.rambler.buyticket.presentation.screens.payment.PaymentScreen;

public interface PaymentResultView extends PaymentScreen {}
