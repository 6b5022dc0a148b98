/*
 * Holds a promo action's int id, title, description and a PromoActionMoreDetails object, all set
 * through the nested builder and read through getters. The id stays 0 and the object fields stay
 * null unless the builder sets them.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class PromoAction implements Serializable {

	private static final long serialVersionUID = -4257354383728797548L;

	private int id;

	private String title;

	private String description;

	private PromoActionMoreDetails moreDetails;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public PromoActionMoreDetails getMoreDetails() {
		return moreDetails;
	}

	public static class PromoActionBuilder {

		private PromoAction promoAction;

		public PromoActionBuilder() {
			this.promoAction = new PromoAction();
		}

		public PromoActionBuilder setMoreDetails(PromoActionMoreDetails moreDetails) {
			promoAction.moreDetails = moreDetails;
			return this;
		}

		public PromoActionBuilder setTitle(String title) {
			promoAction.title = title;
			return this;
		}

		public PromoActionBuilder setId(int id) {
			promoAction.id = id;
			return this;
		}

		public PromoActionBuilder setDescription(String description) {
			promoAction.description = description;
			return this;
		}

		/**
		 * Returns the same wrapped instance every time, not a fresh copy.
		 */
		public PromoAction build() {
			return promoAction;
		}
	}
}
