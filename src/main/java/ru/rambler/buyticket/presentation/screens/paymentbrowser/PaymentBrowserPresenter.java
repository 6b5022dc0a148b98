package ru.rambler.buyticket.presentation.screens.paymentbrowser;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentPresenter;
import ru.rambler.buyticket.utils.TicketUtils;

/**
 * Opens the payment page once. The bank's return address reaches PaymentActivity, which shows the
 * result; coming back to this screen without it means the buyer left the payment.
 */
public class PaymentBrowserPresenter extends BasePaymentPresenter<PaymentBrowserView> {

    private boolean pageOpened;

    public PaymentBrowserPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!pageOpened) {
            pageOpened = true;
            getView().openPaymentPage(TicketUtils.toHttpUrl(getIntention().getPaymentInfo().getCode()));
        } else {
            getRouter().onPaymentCancelled();
        }
    }
}
