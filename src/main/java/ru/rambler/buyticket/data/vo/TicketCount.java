/*
 * Holds how many tickets of a named kind were picked, with an int price. Two counts are equal when
 * their names and quantities match, and the price plays no part in equality or in the hash.
 */
package ru.rambler.buyticket.data.vo;

public class TicketCount implements DataItem {

	private static final long serialVersionUID = 33224L;

	private int quantity;

	private String name;

	/**
	 * Left out of equals and hashCode, so two counts that differ only in price are equal.
	 */
	private int price;

	public TicketCount() {
	}

	@Deprecated
	public void setPrice(int price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}

	@Override
	public int hashCode() {
		// Name hash plus quantity; for example, a null name with quantity 3 gives 3. Equal counts
		// share name and quantity, so they also get the same hash.
		return (name != null ? name.hashCode() : 0) + quantity;
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof TicketCount)) {
			return false;
		}
		TicketCount otherTicket = (TicketCount) object;
		// A non-null name must equal the other's name; this also fails when the other name is
		// null.
		if (name != null && !name.equals(otherTicket.getName())) {
			return false;
		}
		// A null name matches only another null name.
		if (name == null && otherTicket.name != null) {
			return false;
		}

		// Reached only once the names match, so the quantity decides the result.
		return quantity == otherTicket.quantity;
	}

	public static class TicketCountBuilder {

		private TicketCount ticketCount;

		public TicketCountBuilder() {
			this.ticketCount = new TicketCount();
		}

		public TicketCountBuilder setQuantity(int quantity) {
			ticketCount.quantity = quantity;
			return this;
		}

		public TicketCountBuilder setName(String name) {
			ticketCount.name = name;
			return this;
		}

		public TicketCountBuilder setPrice(int price) {
			ticketCount.price = price;
			return this;
		}

		public TicketCount build() {
			return ticketCount;
		}
	}
}
