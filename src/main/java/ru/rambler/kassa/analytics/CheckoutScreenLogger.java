/*
 * Logs when the checkout screen opens and when the user moves on to payment, reporting the seconds
 * between the two. A static timestamp links the two calls, so logCheckoutOpened must run before
 * logPaymentOpened for the elapsed time to mean anything.
 */
package ru.rambler.kassa.analytics;

import ru.rambler.kassa.analytics.event.ElapsedTimeEvent;

public class CheckoutScreenLogger {

    private static long lastOpenedAt;

    public static void logCheckoutOpened(boolean isNewCheckout) {
        String event = isNewCheckout ? "Открытие экрана нового чекаута" :
                "Открытие экрана старого чекаута";
        Analytics.trackEvent(event);
        // Stamped after the event is sent; a later logCheckoutOpened overwrites it.
        lastOpenedAt = System.currentTimeMillis();
    }

    public static void logPaymentOpened(boolean isNewCheckout, String orderKey) {
        String event = isNewCheckout ?
                "Переход на экран оплаты с нового чекаута" :
                "Переход на экран оплаты со старого чекаута";
        // Milliseconds become seconds rounded to one decimal, for example 12345 ms gives 12.345,
        // then 12.3.
        ElapsedTimeEvent timeEvent = new ElapsedTimeEvent(
                roundTo((System.currentTimeMillis() - lastOpenedAt) / 1000f, 1),
                orderKey
        );
        Analytics.trackEventWithData(event, timeEvent);
    }

    private static double roundTo(double roundTo, final int numbersAfterComma) {
        // With one digit the multiplier is 10.0; roundTo(12.345, 1) rounds 123.45 to 123 and
        // divides back to 12.3.
        double multiplier = (int) Math.pow(10, numbersAfterComma);
        return Math.round(roundTo * multiplier) / multiplier;
    }

}
