/*
 * Holds a shopping basket: a total, the ticket counts in it and an optional promo code. The nested
 * builder sets these values and the getters read them back.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

import java.util.List;

public class Basket implements DataItem {

	private static final long serialVersionUID = 4563L;

	private Order2 total;

	private List<TicketCount> items;

	private String promoCode;

	public Basket() {
	}

	public Order2 getTotal() {
		return total;
	}

	/**
	 * False when the promo code is null or "", and true for any other text, including blanks such
	 * as " ".
	 */
	public boolean hasPromoCode() {
		return !TextUtils.isEmpty(getPromoCode());
	}

	public List<TicketCount> getItems() {
		return items;
	}

	public String getPromoCode() {
		return promoCode;
	}

	public static class BasketBuilder {

		private Basket basket;

		public BasketBuilder() {
			this.basket = new Basket();
		}

		public BasketBuilder setTotal(Order2 total) {
			basket.total = total;
			return this;
		}

		public BasketBuilder setItems(List<TicketCount> items) {
			basket.items = items;
			return this;
		}

		public BasketBuilder setPromoCode(String promoCode) {
			basket.promoCode = promoCode;
			return this;
		}

		/**
		 * Hands out the instance being built rather than a copy, so the builder should not be
		 * reused for another basket.
		 */
		public Basket build() {
			return basket;
		}
	}
}
