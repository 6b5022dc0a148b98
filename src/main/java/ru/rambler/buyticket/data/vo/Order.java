/*
 * Holds a selection made of a venue, an Event2 session and a list of seats, set through the nested
 * builder. The getters return these references as stored.
 */
package ru.rambler.buyticket.data.vo;

import java.util.List;

public class Order implements DataItem {

	/**
	 * Venue, session and seats selection information.
	 */

	private static final long serialVersionUID = 1467386010950L;

	private Venue venue;

	private Event2 session;

	private List<Seat> seats;

	public Venue getVenue() {
		return venue;
	}

	public Event2 getSession() {
		return session;
	}

	public List<Seat> getSeats() {
		return seats;
	}

	public static class OrderBuilder {

		private Order order;

		public OrderBuilder() {
			order = new Order();
		}

		public OrderBuilder setSeats(List<Seat> seats) {
			order.seats = seats;
			return this;
		}

		public OrderBuilder setVenue(Venue venue) {
			order.venue = venue;
			return this;
		}

		public OrderBuilder setSession(Event2 session) {
			order.session = session;
			return this;
		}

		/**
		 * Returns the wrapped Order itself, so setters called afterwards still change it.
		 */
		public Order build() {
			return order;
		}
	}
}
