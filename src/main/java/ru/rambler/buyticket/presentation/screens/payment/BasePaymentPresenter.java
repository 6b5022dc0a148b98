/*
 * Base presenter for payment steps; it reads the shared PaymentIntention and the router through
 * the attached view, so both getters need a view to be attached.
 */
package ru.rambler.buyticket.presentation.screens.payment;

import ru.rambler.buyticket.api.networkstate.NetworkState;
import ru.rambler.kassa.ui.base.NetworkAwarePresenter;

public class BasePaymentPresenter<View extends PaymentScreen> extends NetworkAwarePresenter<View> {

	protected BasePaymentPresenter(NetworkState networkState) {
		super(networkState);
	}

	/**
	 * Left empty so each subclass decides whether attaching a view starts any work.
	 */
	@Override
	protected void onViewAttached() {
		// Do nothing
	}

	/**
	 * Retry runs the step again from its start.
	 */
	@Override
	protected void loadData() {
		onStart();
	}

	protected PaymentIntention getIntention() {
		return getView().getIntention();
	}

	protected PaymentActivityView getRouter() {
		return getView().getPaymentActivity();
	}
}
