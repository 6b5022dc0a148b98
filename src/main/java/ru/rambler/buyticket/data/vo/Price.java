/*
 * Holds a single double amount, which getAmount returns boxed and never null.
 */
package ru.rambler.buyticket.data.vo;

public class Price implements DataItem {

	private static final long serialVersionUID = 41532541L;

	private double amount;

	public Price() {
	}

	public Double getAmount() {
		return amount;
	}
}
