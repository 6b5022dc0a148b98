/*
 * Wraps a GooglePayService to decide whether to offer Google Pay setup. It requires that a payment
 * type tagged GooglePay is offered, the service is available, Google Pay is not yet enabled, and
 * the ad may still be shown.
 */
package ru.rambler.buyticket.presentation.screens.checkout;

import android.text.TextUtils;

import java.util.List;

import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

public class GooglePayChecker {

    private GooglePayService service;

    public GooglePayChecker(GooglePayService service) {
        this.service = service;
    }

    public boolean isEnabled() {
        return service.isEnabled();
    }

    public void prepareInstall() {
        service.prepareInstall();
    }

    public boolean canUseGooglePay(List<PaymentType> paymentTypes) {
        // The checks stop at the first false, so an empty list returns false without querying the
        // service.
        return containsGooglePay(paymentTypes) && service.isAvailable() && !isEnabled() && service.canShowAdv();
    }

    private boolean containsGooglePay(List<PaymentType> paymentTypes) {
        for (PaymentType paymentType : paymentTypes) {
            if (isGooglePay(paymentType)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGooglePay(PaymentType paymentType) {
        // TextUtils.equals treats a null tag as unequal, returning false rather than throwing.
        return TextUtils.equals("GooglePay", paymentType.getTag());
    }
}
