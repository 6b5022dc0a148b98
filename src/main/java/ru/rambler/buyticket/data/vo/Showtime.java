/*
 * Describes a showtime: id, code, title, name, description, timestamp, venue, event and seats.
 * Showtimes sort by name with case ignored, then by timestamp, earliest first. The class has no
 * builder or setters here, so its fields are filled by other means.
 */
package ru.rambler.buyticket.data.vo;

import java.util.List;

public class Showtime implements Comparable, DataItem {

	private static final long serialVersionUID = 34243L;

	private int id;

	private String code;

	private String title;

	private String name;
 
	private String description;

	private long timestamp;

	private Venue venue;

	private Event2 event;

	private List<Seat> seats;

	@Override
	public int compareTo(Object another) {
		// Raw Comparable: the cast throws ClassCastException when the argument is not a Showtime.
		return compareByNameAndTime((Showtime) another);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCode() {
		return code;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public Venue getVenue() {
		return venue;
	}

	public Event2 getEvent() {
		return event;
	}

	public List<Seat> getSeats() {
		return seats;
	}

	public int compareByNameAndTime(Showtime showtime) {
		// Case is ignored, so names "Hall" and "hall" compare as equal and the timestamps decide
		// the order.
		int nameCompare = getName().compareToIgnoreCase(showtime.getName());
		if (nameCompare == 0) {
			// Ascending timestamps; for example, 100 against 200 returns -1, so the earlier
			// showtime sorts first.
			return Long.valueOf(getTimestamp()).compareTo(showtime.getTimestamp());
		} else {
			return nameCompare;
		}
	}
}
