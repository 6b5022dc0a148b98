package ru.rambler.buyticket.presentation.screens.levelmap.primary;

import ru.rambler.buyticket.data.vo.Order3;
import ru.rambler.buyticket.data.vo.PaymentType;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.utils.payment.googlepay.GooglePayService;

public class GooglePayChecker {

    /**
     * When the order offers GooglePay, sets the intention's flag to the service's enabled state
     * if the service is available, otherwise to false. Without an order the flag is cleared.
     */
    static public void applyGooglePayFlag(Order3 order, GooglePayService gPayAvailability, OrderIntention orderIntention) {
        if ((order == null) || (orderIntention == null)) {
            if (orderIntention != null) {
                orderIntention.setGooglePayEnabled(false);
            }
            return;
        }

        // If the order lists no GooglePay payment type, the flag is left as it was.
        if (hasGooglePay(order)) {
            if (gPayAvailability.isAvailable()) {
                orderIntention.setGooglePayEnabled(gPayAvailability.isEnabled());
            }
            else orderIntention.setGooglePayEnabled(false);
        }
    }

    /**
     * Matches the tag case-insensitively, so "googlepay" also counts. Requires a non-null payment
     * type list.
     */
    static private boolean hasGooglePay(Order3 order) {
        boolean found = false;
        for (PaymentType paymentType : order.getPaymentTypes()) {
            if ("GooglePay".equalsIgnoreCase(paymentType.getTag())) {
                found = true;
                break;
            }
        }
        return found;
    }
}
