/*
 * Static setters that fill PaymentActivity's package-private injected fields; the class must share
 * its package to reach them, and the fields must be set before restoreIntention in onCreate reads
 * intentionHolder.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.buyticket.repository.OrderRepository;
import ru.rambler.buyticket.presentation.navigation.RequestCache;
import ru.rambler.buyticket.utils.pay.google.GooglePayHelper;

public final class PaymentActivityInjector {

	public static void injectPaymentRepository(PaymentActivity activity, OrderRepository paymentRepository) {
		activity.paymentRepository = paymentRepository;
	}

	public static void injectIntentionHolder(PaymentActivity activity, RequestCache intentionHolder) {
		activity.intentionHolder = intentionHolder;
	}

	public static void injectGooglePayHelper(PaymentActivity activity, GooglePayHelper googlePayHelper) {
		activity.googlePayHelper = googlePayHelper;
	}
}
