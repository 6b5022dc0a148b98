/*
 * ORMLite entity for a purchase-flow order, built from a Performance by ApiMapper.toHtmlTicket and
 * turned back by fromHtmlTicket. Fields are set only in the full constructor and exposed through
 * getters, so a stored row is read but never changed in place. The order key identifies the row.
 * Every other field except the timestamp is stored in a column named after the field.
 */
package ru.rambler.kassa.sdk.domain.vo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A ticket of the purchase flow kept in "orders": its page (description holds the page's URL) and
 * the time it was stored, newest first when listed.
 */
@DatabaseTable(tableName = "orders")
public class HtmlTicket {

    /**
     * The primary key. A second ticket with the same order key refers to the same row.
     */
    @DatabaseField(id = true, columnName = "orderKey")
    private String orderKey;
    /**
     * Given an explicit column name, unlike the other fields. This holds the time
     * ApiMapper.toHtmlTicket put in, which is the clock at conversion.
     */
    @DatabaseField(columnName = "TIMESTAMP")
    private long timestamp;
    @DatabaseField
    private String name;
    @DatabaseField
    private String genre;
    @DatabaseField
    private String trailerUrl;
    @DatabaseField
    private String posterUrl;
    /**
     * Holds whatever Performance carried as duration, which for tickets from fromDto is the
     * TicketDto timestamp.
     */
    @DatabaseField
    private long duration;
    @DatabaseField
    private int ageLimit;
    @DatabaseField
    private boolean published;
    @DatabaseField
    private boolean featured;
    @DatabaseField
    private String description;
    @DatabaseField
    private String rating;
    @DatabaseField
    private int state;

    /**
     * No-argument constructor for ORMLite, which creates the object this way and then fills the
     * fields when it reads a row.
     */
    HtmlTicket() {
    }

    /**
     * The parameter order must match the call in ApiMapper.toHtmlTicket. Several neighbours share
     * a type, so a swap would still compile and would store values in the wrong columns.
     */
    public HtmlTicket(String orderKey, long timestamp, String name, String genre, String trailerUrl,
                      String posterUrl, long duration, int ageLimit, boolean published, boolean featured,
                      String description, String rating, int state) {
        this.orderKey = orderKey;
        this.timestamp = timestamp;
        this.name = name;
        this.genre = genre;
        this.trailerUrl = trailerUrl;
        this.posterUrl = posterUrl;
        this.duration = duration;
        this.ageLimit = ageLimit;
        this.published = published;
        this.featured = featured;
        this.description = description;
        this.rating = rating;
        this.state = state;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }

    public String getGenre() {
        return genre;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public long getDuration() {
        return duration;
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public boolean isPublished() {
        return published;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getDescription() {
        return description;
    }

    public String getRating() {
        return rating;
    }

    public int getState() {
        return state;
    }
}
