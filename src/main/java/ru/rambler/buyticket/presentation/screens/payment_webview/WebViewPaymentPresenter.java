/*
 * Drives the web payment view: each onStart asks the view whether payment is ready and, if not,
 * loads the URL built by TicketUtils.toHttpUrl from the payment info's code, so the page is not
 * reloaded while ready.
 */
package ru.rambler.buyticket.presentation.screens.payment_webview;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.buyticket.presentation.screens.payment.BasePaymentPresenter;
import ru.rambler.buyticket.utils.TicketUtils;

/**
 * Класс WebViewPaymentPresenter для организации View веб-вьюхи.
 */
public class WebViewPaymentPresenter extends BasePaymentPresenter<WebViewPaymentView> {
    public WebViewPaymentPresenter(NetworkState networkState) {
        super(networkState);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (!getView().isPaymentReady()) {
            loadPaymentUrl();
        }
    }

    private void loadPaymentUrl() {
        getView().loadUrl(TicketUtils.toHttpUrl(getIntention().getPaymentInfo().getCode()));

    }
}
