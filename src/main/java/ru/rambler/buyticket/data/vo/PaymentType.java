/*
 * Describes one way to pay for an order: its code, texts, links, commission, limits, price and
 * discount price, and the related lists of discounts, fees, surcharges, tickets and concessions.
 * The nested builder sets every field, and after that only the selected flag can still be changed,
 * through setSelected; clearMaxAmount resets the maximum amount to 0. Two payment types count as
 * equal when their non-null codes match, and the hash follows the same code. This lets a type
 * found in a new list match the one a user selected earlier.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.List;

import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;

public class PaymentType implements Serializable {

	private static final long serialVersionUID = 1467299616666L;

	private String code;

	private String description;

	private String imageUrl;

	private String hintUrl;

	private String name;

	private String tag;

	private String iconName;

	private String url;
	private String paymentUrl;

	/**
	 * Primitive, so it reads 0 when never set, while commissionFixed below is a Double that stays
	 * null when unset.
	 */
	private double commission;

	/**
	 * Nullable: getCommissionFixed returns null when the builder never set it, so callers must
	 * check before unboxing.
	 */
	private Double commissionFixed;

	private double minAmount;

	private double maxAmount;

	private List<Price2> discounts;

	private List<VenueLocation> fees;

	private List<PassengerName> surcharges;

	private List<String> cardTypes;

	private double limit;

	private boolean enabled;

	private boolean requiresCard;

	private PromoActionList promoActions;

	private List<Ticket2> tickets;

	private List<ConcessionOffer> concessions;

	/**
	 * Признак, что способ оплаты онлайн
	 */
	private boolean online;

	/**
	 * Selection state
	 */
	private boolean selected;

	private String note;

	private double price;

	private Double discountPrice;

	public PaymentType() {
	}

    public String getCode() {
        return code;
    }

	public String getDescription() {
		return description;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getHintUrl() {
		return hintUrl;
	}

	public String getName() {
		return name;
	}

	/**
	 * What the order costs when paid this way.
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * The price with the discount of this payment type; the plain price when it has none.
	 */
	public Number getDiscountPrice() {
		// The non-null check comes first, so discountPrice is unboxed only when it is present; the
		// result comes back as a boxed Double. For example, with price 500 and no discount price
		// this returns 500.0, and with a discount price of 450 it returns 450.0.
		return discountPrice != null ? discountPrice : price;
	}

	/**
	 * Returns the same list as getTickets.
	 */
	public List<Ticket2> getOrderTickets() {
		return tickets;
	}

	public String getIconName() {
		return iconName;
	}

	public String getTag() {
		return tag;
	}

	public double getCommission() {
		return commission;
	}

	public Double getCommissionFixed() {
		return commissionFixed;
	}

	/**
	 * Sets the maximum amount to 0; the class has no getter for it, so this change shows only
	 * through code that reads the field directly.
	 */
	public void clearMaxAmount() {
		maxAmount = 0;
	}

	public List<Price2> getDiscounts() {
		return discounts;
	}

	public List<VenueLocation> getFees() {
		return fees;
	}

	/**
	 * True only for a non-null list with at least one element, so both a null list and an empty
	 * list give false.
	 */
	public boolean hasFees() {
		return fees != null && !fees.isEmpty();
	}

	public List<PassengerName> getSurcharges() {
		return surcharges;
	}

	public List<String> getCardTypes() {
		return cardTypes;
	}

	public double getLimit() {
		return limit;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRequiresCard() {
		return requiresCard;
	}

	public String getUrl() {
		return url;
	}

	public String getPaymentUrl() {
		return paymentUrl;
	}

	public PromoActionList getPromoActions() {
		return promoActions;
	}

	public List<Ticket2> getTickets() {
		return tickets;
	}

	/**
	 * @return список предложений (может быть null)
	 */
	public List<ConcessionOffer> getConcessions() {
		return concessions;
	}

	public boolean isOnline() {
		return online;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * The selection flag is not part of equals or hashCode, so toggling it keeps an instance in
	 * place in any HashSet or HashMap.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getNote() {
		return note;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PaymentType) {
			PaymentType paymentType = (PaymentType) obj;
			// With a code, any PaymentType with the same code is equal, whatever its other fields;
			// for example, two instances with code "card" but different prices are equal. Without
			// a code, only the instance itself is equal.
			return (code != null) ? code.equals(paymentType.code) : paymentType == this;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// With a null code this falls back to the identity hash. That matches equals, which for a
		// null code returns true only for the same instance.
		return (code != null) ? code.hashCode() : super.hashCode();
	}

	@Override
	public String toString() {
		// Shows only the description, so two different types that share a description print the
		// same way.
		return "PaymentType{" +
			"description='" + description + '\'' +
			'}';
	}

	public static class PaymentTypeBuilder {

		private PaymentType paymentType;

		public PaymentTypeBuilder() {
			this.paymentType = new PaymentType();
		}

		public PaymentTypeBuilder setCode(String code) {
			paymentType.code = code;
			return this;
		}

		public PaymentTypeBuilder setDescription(String description) {
			paymentType.description = description;
			return this;
		}

		public PaymentTypeBuilder setImageUrl(String imageUrl) {
			paymentType.imageUrl = imageUrl;
			return this;
		}

		public PaymentTypeBuilder setHintUrl(String hintUrl) {
			paymentType.hintUrl = hintUrl;
			return this;
		}

		public PaymentTypeBuilder setName(String name) {
			paymentType.name = name;
			return this;
		}

		public PaymentTypeBuilder setTag(String tag) {
			paymentType.tag = tag;
			return this;
		}

		public PaymentTypeBuilder setIconName(String iconName) {
			paymentType.iconName = iconName;
			return this;
		}

		public PaymentTypeBuilder setUrl(String url) {
			paymentType.url = url;
			return this;
		}

		public PaymentTypeBuilder setPaymentUrl(String paymentUrl) {
			paymentType.paymentUrl = paymentUrl;
			return this;
		}

		public PaymentTypeBuilder setCommission(double commission) {
			paymentType.commission = commission;
			return this;
		}

		public PaymentTypeBuilder setCommissionFixed(Double commissionFixed) {
			paymentType.commissionFixed = commissionFixed;
			return this;
		}

		public PaymentTypeBuilder setMinAmount(double minAmount) {
			paymentType.minAmount = minAmount;
			return this;
		}

		public PaymentTypeBuilder setMaxAmount(double maxAmount) {
			paymentType.maxAmount = maxAmount;
			return this;
		}

		public PaymentTypeBuilder setDiscounts(List<Price2> discounts) {
			paymentType.discounts = discounts;
			return this;
		}

		/**
		 * Stores the given list as the fees, which getFees and hasFees read.
		 */
		public PaymentTypeBuilder setLocations(List<VenueLocation> fees) {
			paymentType.fees = fees;
			return this;
		}

		/**
		 * Stores the given list as the surcharges, which getSurcharges returns.
		 */
		public PaymentTypeBuilder setPassengerNames(List<PassengerName> surcharges) {
			paymentType.surcharges = surcharges;
			return this;
		}

		public PaymentTypeBuilder setCardTypes(List<String> cardTypes) {
			paymentType.cardTypes = cardTypes;
			return this;
		}

		public PaymentTypeBuilder setLimit(double limit) {
			paymentType.limit = limit;
			return this;
		}

		public PaymentTypeBuilder setEnabled(boolean enabled) {
			paymentType.enabled = enabled;
			return this;
		}

		public PaymentTypeBuilder setRequiresCard(boolean requiresCard) {
			paymentType.requiresCard = requiresCard;
			return this;
		}

		public PaymentTypeBuilder setPromoActions(PromoActionList promoActions) {
			paymentType.promoActions = promoActions;
			return this;
		}

		public PaymentTypeBuilder setTickets(List<Ticket2> tickets) {
			paymentType.tickets = tickets;
			return this;
		}

		public PaymentTypeBuilder setConcessions(List<ConcessionOffer> concessions) {
			paymentType.concessions = concessions;
			return this;
		}

		public PaymentTypeBuilder setOnline(boolean online) {
			paymentType.online = online;
			return this;
		}

		public PaymentTypeBuilder setSelected(boolean selected) {
			paymentType.selected = selected;
			return this;
		}

		public PaymentTypeBuilder setNote(String note) {
			paymentType.note = note;
			return this;
		}

		public PaymentTypeBuilder setPrice(double price) {
			paymentType.price = price;
			return this;
		}

		public PaymentTypeBuilder setDiscountPrice(Double discountPrice) {
			paymentType.discountPrice = discountPrice;
			return this;
		}

		/**
		 * Returns the instance being built, not a copy, so setters called later, setCode among
		 * them, change its equality and its hash.
		 */
		public PaymentType build() {
			return paymentType;
		}
	}
}
