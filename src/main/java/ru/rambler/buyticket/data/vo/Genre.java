package ru.rambler.buyticket.data.vo;

/**
 * Has no setter or builder, so name is null unless something outside this class sets it.
 */
public class Genre implements DataItem {

	private static final long serialVersionUID = 1467024137055L;

	private String name;

	public String getName() {
		return name;
	}

	/**
	 * The kind of the venue, as shown above its address.
	 */
	public String getType() {
		return name;
	}
}
