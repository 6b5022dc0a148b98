/*
 * Holds a money value with its currency. Instances can only come from builder(), because both
 * constructors are private.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Amount implements Serializable {

	private static final long serialVersionUID = -6657827067016727202L;

	private double value;

	private String currency;

	public double getValue() {
		return value;
	}

	/**
	 * Private so that code outside this class can only get an Amount through builder().
	 */
	private Amount() {
	}

	public static AmountBuilder builder() {
		return new AmountBuilder();
	}

	public static class AmountBuilder {

		private Amount amount;

		private AmountBuilder() {
			this.amount = new Amount();
		}

		public AmountBuilder setCurrency(String currency) {
			amount.currency = currency;
			return this;
		}

		public AmountBuilder setValue(double value) {
			amount.value = value;
			return this;
		}

		/**
		 * Each builder wraps a single Amount, so further setter calls after build change the
		 * object already returned.
		 */
		public Amount build() {
			return amount;
		}
	}

}
