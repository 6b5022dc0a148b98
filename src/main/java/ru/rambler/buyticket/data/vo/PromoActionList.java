/*
 * Wraps a list of promo actions and exposes it through three getters that all return the same
 * list.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromoActionList implements Serializable {

	private static final long serialVersionUID = -8472030858521861650L;

	private List<PromoAction> promoActions;

	/**
	 * getPromoActions, getActions and getItems all return this same list reference, so a change
	 * made through one getter shows in the others.
	 */
	public List<PromoAction> getPromoActions() {
		return promoActions;
	}

	public List<PromoAction> getActions() {
		return promoActions;
	}

	public List<PromoAction> getItems() {
		return promoActions;
	}

	public PromoActionList() {
		// Starts with an empty list, so the getters return an empty list rather than null.
		this.promoActions = new ArrayList<>();
	}

	public PromoActionList(List<PromoAction> promoActions) {
		// Keeps the passed reference as is; passing null makes every getter return null.
		this.promoActions = promoActions;
	}
}
