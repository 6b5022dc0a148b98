/*
 * Holds a zone's name and code, and compares zones by both of these fields; the builder sets only
 * the name.
 */
package ru.rambler.buyticket.data.vo;

public class Zone implements DataItem{

	private static final long serialVersionUID = 234553L;

	/**
	 * Zone name text
	 */
	private String name;

	private String code;

	public Zone() {
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass rather than instanceof, so a subclass instance never equals a plain Zone.
		if (o == null || getClass() != o.getClass()) return false;

		Zone zone = (Zone) o;

		// Names must match, with null equal only to null; the same rule then applies to the code.
		if (name != null ? !name.equals(zone.name) : zone.name != null) return false;
		return code != null ? code.equals(zone.code) : zone.code == null;

	}

	@Override
	public int hashCode() {
		// Combines name and code as 31 * nameHash + codeHash, with null counting as 0; for
		// example, both null gives 0.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (code != null ? code.hashCode() : 0);
		return result;
	}

	public static class ZoneBuilder {

		private Zone zone;

		public ZoneBuilder() {
			this.zone = new Zone();
		}

		public ZoneBuilder setName(String name) {
			zone.name = name;
			return this;
		}

		/**
		 * Returns the wrapped zone itself; setName called afterwards changes its equality and its
		 * hash.
		 */
		public Zone build() {
			return zone;
		}
	}
}
