/*
 * Contract the presenter drives: load a payment URL, and report whether payment is already ready.
 */
package ru.rambler.buyticket.presentation.screens.payment_webview;

import ru.rambler.buyticket.presentation.screens.payment.PaymentScreen;

/**
 * Интерфейс экрана оплаты через веб-вьюху.
 */
public interface WebViewPaymentView extends PaymentScreen {
    void loadUrl(String url);

    boolean isPaymentReady();
}
