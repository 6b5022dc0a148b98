/*
 * Holds a show's slug, name, genre, links, duration, age limit, flags and text, plus an int state
 * that stays mutable after building. Equality and hashing both go by the slug with case ignored,
 * so two instances that differ only in letter case of the slug count as the same performance.
 * setState, copyStateFrom and markFeatured are the ways to change an instance after build.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Performance implements Serializable, Cloneable {

	private String slug;
	private String name;
	private String genre;
	private String trailerUrl;

	private String posterUrl;

	private long duration;

	private int ageLimit;

	private boolean published;
	private boolean featured;

	private String description;
	private String rating;

	/**
	 * Starts at 0; hasState and isNotState compare against it by plain int equality.
	 */
	private int state = 0;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getState() {
		return state;
	}

	/**
	 * The exact opposite of isNotState for the same argument.
	 */
	public boolean hasState(int state) {
		return this.state == state;
	}

	public boolean isNotState(int state) {
		return this.state != state;
	}

	/**
	 * Copies only the state value and leaves every other field of this instance as it was.
	 */
	public void copyStateFrom(Performance another) {
		state = another.getState();
	}

	public boolean isFeatured() {
		return featured;
	}

	public long getDuration() {
		return duration;
	}

	public int getAgeLimit() {
		return ageLimit;
	}

	public String getSlug() {
		return slug;
	}

	public boolean isPublished() {
		return published;
	}

	public String getGenre() {
		return genre;
	}

	public String getTrailerUrl() {
		return trailerUrl;
	}

	public String getRating() {
		return rating;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	/**
	 * Sets the flag and nothing here clears it; only the builder's setFeatured can supply false.
	 */
	public void markFeatured() {
		featured = true;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public boolean equals(Object object) {
		if (object == this) return true;
		if (!(object instanceof Performance)) return false;
		Performance other = (Performance) object;
		// Case-insensitive, so slugs "Hamlet" and "hamlet" make two objects equal; hashCode folds
		// case the same way so that equal objects hash alike.
		return this.getSlug().equalsIgnoreCase(other.getSlug());
	}

	@Override
	public int hashCode() {
		// Equals 527 plus a hash of the slug that ignores case. For example, an empty slug gives 527.
		int slugHash = 0;
		for (char c : getSlug().toCharArray()) {
			slugHash = 31 * slugHash + Character.toLowerCase(Character.toUpperCase(c));
		}
		return 17 * 31 + slugHash;
	}

	@Override
	protected Object clone() {
		try {
			// Object.clone copies each field, and every field here is either a String or a
			// primitive, so changing the state of the copy leaves the original as it was.
			return super.clone();
		} catch (CloneNotSupportedException exp) {
			return null;
		}
	}

	public static class PerformanceBuilder {

		private Performance performance;

		public PerformanceBuilder() {
			this.performance = new Performance();
		}

		public PerformanceBuilder setSlug(String slug) {
			performance.slug = slug;
			return this;
		}

		public PerformanceBuilder setDuration(long duration) {
			performance.duration = duration;
			return this;
		}

		public PerformanceBuilder setAgeLimit(int ageLimit) {
			performance.ageLimit = ageLimit;
			return this;
		}

		public PerformanceBuilder setDescription(String description) {
			performance.description = description;
			return this;
		}

		public PerformanceBuilder setFeatured(boolean featured) {
			performance.featured = featured;
			return this;
		}

		public PerformanceBuilder setGenre(String genre) {
			performance.genre = genre;
			return this;
		}

		public PerformanceBuilder setTrailerUrl(String trailerUrl) {
			performance.trailerUrl = trailerUrl;
			return this;
		}

		public PerformanceBuilder setPublished(boolean published) {
			performance.published = published;
			return this;
		}

		public PerformanceBuilder setName(String name) {
			performance.name = name;
			return this;
		}

		public PerformanceBuilder setRating(String rating) {
			performance.rating = rating;
			return this;
		}

		public PerformanceBuilder setPosterUrl(String posterUrl) {
			performance.posterUrl = posterUrl;
			return this;
		}

		/**
		 * Sets the initial state; the instance's setState can change it again after build.
		 */
		public PerformanceBuilder setState(int state) {
			performance.state = state;
			return this;
		}

		/**
		 * Returns the one instance this builder wraps, so a later setSlug would also change its
		 * equality and its hash.
		 */
		public Performance build() {
			return performance;
		}
	}
}
