/*
 * Groups a seat, an Event2 event and a venue, set through the nested builder. Unlike most of its
 * neighbours, the class does not implement Serializable.
 */
package ru.rambler.buyticket.data.vo;

public class Reservation {

	private Seat seat;
	private Event2 event;
	private Venue venue;

	public Reservation() {
	}


	public Seat getSeat() {
		return seat;
	}


	public Event2 getEvent() {
		return event;
	}


	public Venue getVenue() {
		return venue;
	}

	public static class ReservationBuilder {

		private Reservation reservation;

		public ReservationBuilder() {
			this.reservation = new Reservation();
		}

		public ReservationBuilder setSeat(Seat seat) {
			reservation.seat = seat;
			return this;
		}

		public ReservationBuilder setEvent(Event2 event) {
			reservation.event = event;
			return this;
		}

		public ReservationBuilder setVenue(Venue venue) {
			reservation.venue = venue;
			return this;
		}

		/**
		 * Returns the wrapped instance itself; setters called after build still change it.
		 */
		public Reservation build() {
			return reservation;
		}
	}
}
