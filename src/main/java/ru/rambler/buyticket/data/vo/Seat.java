package ru.rambler.buyticket.data.vo;

/**
 * Price is a whole-number long. reserved, row and title are set only through the builder; of
 * these, only title has a getter.
 */
public class Seat implements DataItem {

	private static final long serialVersionUID = 7576425L;
	/**
	 * Id of the seat
	 */
	private long id;
	/**
	 * Seat name
	 */
	private String name;

	/**
	 * Defaults to 0 when the builder does not set it.
	 */
	private int count;

	private boolean available;
	/**
	 * Seat title
	 */
	private String title;
	/**
	 * Whether this seat is reserved
	 */
	private boolean reserved;

	/**
	 * Цена за место
	 */
	private long price;
	/**
	 * Row name
	 */
	private String row;
	/**
	 * Zone this seat belongs to
	 */
	private Zone zone;

	public String getTitle() {
		return title;
	}


	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * The value is returned as stored, with no conversion or rounding.
	 */
	public long getPrice() {
		return price;
	}

	public int getCount() {
		return count;
	}

	public Zone getZone() {
		return zone;
	}

	public boolean isAvailable() {
		return available;
	}

	public static class SeatBuilder {

		private Seat seat;

		public SeatBuilder() {
			this.seat = new Seat();
		}

		public SeatBuilder setId(long id) {
			seat.id = id;
			return this;
		}

		public SeatBuilder setName(String name) {
			seat.name = name;
			return this;
		}

		public SeatBuilder setAvailable(boolean available) {
			seat.available = available;
			return this;
		}

		public SeatBuilder setCount(int count) {
			seat.count = count;
			return this;
		}

		public SeatBuilder setTitle(String title) {
			seat.title = title;
			return this;
		}

		public SeatBuilder setReserved(boolean reserved) {
			seat.reserved = reserved;
			return this;
		}

		public SeatBuilder setPrice(long price) {
			seat.price = price;
			return this;
		}

		public SeatBuilder setRow(String row) {
			seat.row = row;
			return this;
		}

		public SeatBuilder setZone(Zone zone) {
			seat.zone = zone;
			return this;
		}

		/**
		 * Returns the builder's own instance. Setter calls after build() change the same seat.
		 */
		public Seat build() {
			return seat;
		}
	}
}
