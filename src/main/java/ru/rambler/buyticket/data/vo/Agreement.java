/*
 * Holds a terms agreement's title and whether it was accepted, filled in through the nested
 * builder; the class only has getters.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Agreement implements Serializable {

	private static final long serialVersionUID = 1467278424955L;

	private boolean accepted;
	private String title;

	public boolean isAccepted() {
		return accepted;
	}

	public String getTitle() {
		return title;
	}

	public static class AgreementBuilder {

		private Agreement agreement;

		public AgreementBuilder() {
			this.agreement = new Agreement();
		}

		public AgreementBuilder setAccepted(boolean accepted) {
			agreement.accepted = accepted;
			return this;
		}

		public AgreementBuilder setTitle(String title) {
			agreement.title = title;
			return this;
		}

		/**
		 * Returns the one instance this builder has been filling, so setters called after build
		 * still change that object.
		 */
		public Agreement build() {
			return agreement;
		}
	}
}
