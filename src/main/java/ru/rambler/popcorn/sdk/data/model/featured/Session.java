package ru.rambler.popcorn.sdk.data.model.featured;

import java.io.Serializable;

import ru.rambler.popcorn.sdk.support.TimeUtils;

/**
 * A session of an event at a place. timestamp is in seconds or milliseconds (see
 * TimeUtils.normalizeMillis), timezoneOffset in minutes east of UTC.
 */
public class Session implements Serializable {

    private static final long serialVersionUID = 1L;

    private final long id;
    private final long timestamp;
    private final int timezoneOffset;
    private final String price;
    private final String hallName;
    private final boolean available;

    public Session(long id, long timestamp, int timezoneOffset, String price, String hallName, boolean available) {
        this.id = id;
        this.timestamp = timestamp;
        this.timezoneOffset = timezoneOffset;
        this.price = price;
        this.hallName = hallName;
        this.available = available;
    }

    public long getId() {
        return id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getPrice() {
        return price;
    }

    public String getHallName() {
        return hallName;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isUnavailable() {
        return !available;
    }

    /**
     * The start as the place's clock shows it, "HH:mm".
     */
    public String getTime() {
        return TimeUtils.toDateTime(this).toString("HH:mm");
    }

    /**
     * Builds the empty, unavailable session that loading rows show.
     */
    public static class Builder {

        public Session build() {
            return new Session(0, 0, 0, null, null, false);
        }
    }
}
