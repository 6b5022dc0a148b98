package ru.rambler.buyticket.presentation.screens.paymentbrowser;

import ru.rambler.buyticket.presentation.screens.payment.PaymentScreen;

/**
 * The bank's payment page opened in the browser (Custom Tabs); the bank sends the buyer back to
 * the app through PaymentActivity's return address.
 */
public interface PaymentBrowserView extends PaymentScreen {

    void openPaymentPage(String url);
}
