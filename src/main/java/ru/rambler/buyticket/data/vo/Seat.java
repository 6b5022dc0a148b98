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

	private String schemeType;

	private long hallId;

	private boolean personalized;
	private int identificationType;
	private int identificationMode;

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

	public String getRow() {
		return row;
	}

	public String getLabel() {
		return title;
	}

	public String getDescription() {
		return name;
	}

	public Zone getVenue() {
		return zone;
	}

	/**
	 * The start of the session: price holds it, as DateFormatter.toDateTime reads it.
	 */
	public long getStartTime() {
		return price;
	}

	public String getSchemeType() {
		return schemeType;
	}

	public long getHallId() {
		return hallId;
	}

	public boolean isPersonalized() {
		return personalized;
	}

	/**
	 * 0 when the event asks for no fan id; the mode is 1 when it is required, 2 when optional.
	 */
	public int getIdentificationType() {
		return identificationType;
	}

	public int getIdentificationMode() {
		return identificationMode;
	}

	/**
	 * A 3D show: its format (kept in row) says so.
	 */
	public boolean needsGlasses() {
		return row != null && row.toUpperCase().contains("3D");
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

		public SeatBuilder setSchemeType(String schemeType) {
			seat.schemeType = schemeType;
			return this;
		}

		public SeatBuilder setHallId(long hallId) {
			seat.hallId = hallId;
			return this;
		}

		public SeatBuilder setPersonalized(boolean personalized) {
			seat.personalized = personalized;
			return this;
		}

		public SeatBuilder setIdentification(int type, int mode) {
			seat.identificationType = type;
			seat.identificationMode = mode;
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
