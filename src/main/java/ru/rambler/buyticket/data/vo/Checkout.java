/*
 * Pairs an Order3 payment with an ApiException named cart. Both are set through the nested builder
 * and can be null when their setter is not called.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

import ru.rambler.buyticket.data.exception.ApiException;

public class Checkout implements Serializable {

	private static final long serialVersionUID = 1467359541413L;

	private Order3 payment;
	private ApiException cart;

	public Checkout() {
	}

	public Order3 getPayment() {
		return payment;
	}

	public ApiException getCart() {
		return cart;
	}


	public static class CheckoutBuilder {

		private Checkout checkout;

		public CheckoutBuilder() {
			this.checkout = new Checkout();
		}

		public CheckoutBuilder setPayment(Order3 payment) {
			checkout.payment = payment;
			return this;
		}

		public CheckoutBuilder setCart(ApiException cart) {
			checkout.cart = cart;
			return this;
		}

		/**
		 * Returns the instance this builder has been filling, not a copy.
		 */
		public Checkout build() {
			return checkout;
		}
	}
}
