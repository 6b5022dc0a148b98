/*
 * Describes a venue: id, type name, address, city, coordinates, phone, website, rating,
 * description, open flag, timestamp and name, set through the nested builder. getType turns the
 * stored type name into a VenueType on each call instead of storing the enum, so the parsed value
 * always follows the stored text. Any name that is not an exact match falls back to DEFAULT.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

public class Venue implements DataItem {

	private static final long serialVersionUID = 1467024137055L;

	private int id;

	private String typeName;

	private String address;

	private String city;

	private double latitude;

	private double longitude;

	private String phone;

	private String website;

	private double rating;

	private String description;

	private boolean open;

	private long timestamp;

	private String name;

	/**
	 * Each constant carries the lowercase text that parseType compares against the stored type
	 * name.
	 */
	public enum VenueType {
		CINEMA("cinema"),
		THEATRE("theatre"),
		DEFAULT("default"),
		CONCERT_HALL("concerthall"),
		SPORT_BUILDING("sportbuilding");

		private String value;

		VenueType(String value) {
			this.value = value;
		}

		public String str() {
			return value;
		}
	}

	public VenueType getType() {
		// Parses on each call; for example, a type name of "theatre" gives THEATRE.
		return parseType(this.typeName);
	}

	/**
	 * Uses only its argument and none of the venue's fields.
	 */
	public VenueType parseType(String typeName) {

		// Null and "" both give DEFAULT without entering the loop.
		if (TextUtils.isEmpty(typeName))
			return VenueType.DEFAULT;

		for (VenueType type : VenueType.values()) {
			// Compares against the constant's lowercase form, for example "concerthall".
			if (type.str().equals(typeName)) {
				return type;
			}
		}
		// Reached for unknown names and for names that differ only in case; for example, "Cinema"
		// gives DEFAULT because equals is case-sensitive.
		return VenueType.DEFAULT;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getName() {
		return name;
	}


	public static class VenueBuilder {

		private Venue venue;

		public VenueBuilder() {
			this.venue = new Venue();
		}

		public VenueBuilder setId(int id) {
			venue.id = id;
			return this;
		}

		public VenueBuilder setTypeName(String typeName) {
			venue.typeName = typeName;
			return this;
		}

		public VenueBuilder setAddress(String address) {
			venue.address = address;
			return this;
		}

		public VenueBuilder setCity(String city) {
			venue.city = city;
			return this;
		}

		public VenueBuilder setLatitude(double latitude) {
			venue.latitude = latitude;
			return this;
		}

		public VenueBuilder setLongitude(double longitude) {
			venue.longitude = longitude;
			return this;
		}

		public VenueBuilder setPhone(String phone) {
			venue.phone = phone;
			return this;
		}

		public VenueBuilder setWebsite(String website) {
			venue.website = website;
			return this;
		}

		public VenueBuilder setRating(double rating) {
			venue.rating = rating;
			return this;
		}

		public VenueBuilder setDescription(String description) {
			venue.description = description;
			return this;
		}

		public VenueBuilder setOpen(boolean open) {
			venue.open = open;
			return this;
		}

		public VenueBuilder setTimestamp(long timestamp) {
			venue.timestamp = timestamp;
			return this;
		}

		public VenueBuilder setName(String name) {
			venue.name = name;
			return this;
		}

		public Venue build() {
			return venue;
		}
	}
}
