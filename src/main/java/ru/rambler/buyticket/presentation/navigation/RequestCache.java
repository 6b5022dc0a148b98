package ru.rambler.buyticket.presentation.navigation;

import rx.Observable;

import ru.rambler.buyticket.data.vo.Coupon;
import ru.rambler.buyticket.presentation.screens.payment.PaymentIntention;

/**
 * Holds the payment request that is running, so that a screen coming back (after a rotation or
 * from the background) joins it instead of paying again.
 */
public class RequestCache {

    private Observable<Coupon> paymentObservable;
    private PaymentIntention finished;

    public synchronized Observable<Coupon> getPaymentObservable() {
        return paymentObservable;
    }

    public synchronized void putPaymentObservable(Observable<Coupon> observable) {
        paymentObservable = observable;
    }

    /**
     * Drops the finished payment and keeps its intention, which now holds the outcome.
     */
    public synchronized void release(PaymentIntention intention) {
        paymentObservable = null;
        finished = intention;
    }

    /**
     * @return the intention of the last finished payment, or null
     */
    public synchronized PaymentIntention get() {
        return finished;
    }

    public synchronized void clear() {
        paymentObservable = null;
        finished = null;
    }
}
