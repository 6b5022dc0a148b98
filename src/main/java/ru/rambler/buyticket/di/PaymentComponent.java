/*
 * Declares what the payment flow gets from its own component: injection of PaymentActivity plus
 * four presenter getters, which PaymentComponentImpl backs by reading shared objects from
 * MainComponent.
 */
package ru.rambler.buyticket.di;

import ru.rambler.buyticket.presentation.screens.payment.PaymentActivity;
import ru.rambler.buyticket.presentation.screens.payment.PaymentPresenter;
import ru.rambler.buyticket.presentation.screens.paymentbrowser.PaymentBrowserPresenter;
import ru.rambler.buyticket.presentation.screens.paymentresult.PaymentResultPresenter;
import ru.rambler.buyticket.presentation.screens.payment_webview.WebViewPaymentPresenter;

/**
 * Presenter getters return a new presenter on each call.
 */
public interface PaymentComponent {
    /**
     * Sets the activity's payment repository, intention holder and GooglePayHelper, in that order.
     */
    void inject(PaymentActivity activity);

    PaymentPresenter getPaymentFlow();

    PaymentBrowserPresenter getVoucherScreen();

    PaymentResultPresenter getCheckoutScreen();

    WebViewPaymentPresenter getWebviewScreen();
}
