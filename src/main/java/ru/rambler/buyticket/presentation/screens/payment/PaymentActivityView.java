/*
 * Router contract the payment steps call to switch screens, handle redirect URLs, read the shared
 * intention and end the flow with a purchase, cancellation or failure.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.buyticket.data.vo.Performance;

public interface PaymentActivityView {

    void showPaymentMethod();

    void showPaymentStatus();

    void onRedirect(String redirectUrl);

    boolean handleRedirectUrl(String url);

    void onTicketPurchased(Performance performance);

    PaymentIntention getIntention();

    void onPaymentCancelled();

    void onPaymentFailed(Throwable throwable);
}
