/*
 * Holds a ticket's id, title, texts, links, coordinates, price, contacts, refundable flag and
 * TicketType. The only way to create one is builder(), because the constructor is private. Email
 * and the coordinates can be set through the builder or later on the instance, while the
 * refundable flag and the type can only be set on the instance after build. Price, image link,
 * link and the refundable flag have no getters in the class.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Ticket2 implements Serializable {

	private static final long serialVersionUID = 6799715287599341372L;

	private int id;
	private String title;
	private String description;
	private String imageUrl;
	private String url;
	private double latitude;
	private double longitude;
	private Amount price;
	private String address;
	private String phone;
	private String email;
	private boolean refundable;
	private TicketType type;

	/**
	 * Private, so builder() is the only entry point for creating a ticket.
	 */
	private Ticket2() {
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getAddress() {
		return address;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Changes the instance after build, the same as the builder's setEmail did before it.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Changes the latitude after build; the longitude has its own setter, so the two can be
	 * updated separately.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public TicketType getType() {
		return type;
	}

	/**
	 * The builder has no setter for this flag, so it stays false unless set here.
	 */
	public void setRefundable(boolean refundable) {
		this.refundable = refundable;
	}

	/**
	 * The builder has no setter for the type, so getType returns null until this is called.
	 */
	public void setType(TicketType type) {
		this.type = type;
	}

	/**
	 * Each call starts a new ticket, so separate builders never share an instance.
	 */
	public static TicketBuilder builder() {
		return new TicketBuilder();
	}

	public static class TicketBuilder {

		private Ticket2 ticket;

		private TicketBuilder() {
			this.ticket = new Ticket2();
		}

		public TicketBuilder setId(int id) {
			ticket.id = id;
			return this;
		}

		public TicketBuilder setTitle(String title) {
			ticket.title = title;
			return this;
		}

		public TicketBuilder setDescription(String description) {
			ticket.description = description;
			return this;
		}

		public TicketBuilder setImageUrl(String imageUrl) {
			ticket.imageUrl = imageUrl;
			return this;
		}

		public TicketBuilder setUrl(String url) {
			ticket.url = url;
			return this;
		}

		public TicketBuilder setLatitude(double latitude) {
			ticket.latitude = latitude;
			return this;
		}

		public TicketBuilder setLongitude(double longitude) {
			ticket.longitude = longitude;
			return this;
		}

		public TicketBuilder setPrice(Amount price) {
			ticket.price = price;
			return this;
		}

		public TicketBuilder setAddress(String address) {
			ticket.address = address;
			return this;
		}

		public TicketBuilder setPhone(String phone) {
			ticket.phone = phone;
			return this;
		}

		public TicketBuilder setEmail(String email) {
			ticket.email = email;
			return this;
		}

		/**
		 * Returns the ticket this builder wraps, not a copy; setters called afterwards still
		 * change it.
		 */
		public Ticket2 build() {
			return ticket;
		}
	}
}
