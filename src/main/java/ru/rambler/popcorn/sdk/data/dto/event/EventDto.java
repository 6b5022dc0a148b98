/*
 * Gson fills every field from its snake_case key by reflection; the class has only getters and no
 * logic. Missing keys leave the strings and timeStatus null and the numbers at zero.
 */
package ru.rambler.popcorn.sdk.data.dto.event;

import com.google.gson.annotations.SerializedName;

import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus;

/**
 * An event as the back end sends it. Dates are "dd.MM.yyyy", times "HH:mm"; genres and categories
 * are comma separated.
 */
public class EventDto {

    /**
     * A long id, while PlaceDto uses int.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    private String title;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Price and age limit arrive as text and are carried unparsed.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("age_limit")
    private String ageLimit;
    @SerializedName("description")
    private String description;
    @SerializedName("site")
    private String site;
    @SerializedName("phone")
    private String phone;
    /**
     * Genres and categories are single strings; nothing here splits them.
     */
    @SerializedName("genres")
    private String genres;
    /**
     * No start time is sent; only the end has both a date and a time.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;
    @SerializedName("end_time")
    private String endTime;
    @SerializedName("categories")
    private String categories;
    @SerializedName("type")
    private String type;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * 0.0 both when the key is missing and for a real zero rating.
     */
    @SerializedName("rating")
    private double rating;
    @SerializedName("lineup")
    private String lineup;
    @SerializedName("organizer")
    private String organizer;
    @SerializedName("ticket_url")
    private String ticketUrl;
    /**
     * duration is a number and runtime a string; both are kept as sent.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("runtime")
    private String runtime;
    /**
     * cover_url and image_url are separate keys and may differ.
     */
    @SerializedName("cover_url")
    private String coverUrl;
    @SerializedName("trailer_url")
    private String trailerUrl;
    /**
     * 0 when the year is missing.
     */
    @SerializedName("year")
    private int year;
    @SerializedName("director")
    private String director;
    @SerializedName("city")
    private String city;
    /**
     * Gson maps the value to a MovieTimeStatus constant and gives null for a missing key or for a
     * value that matches none.
     */
    @SerializedName("time_status")
    private MovieTimeStatus timeStatus;
    @SerializedName("positive_verdict")
    private String positiveVerdict;
    @SerializedName("negative_verdict")
    private String negativeVerdict;

    /**
     * 0 if the answer had no id.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getAgeLimit() {
        return ageLimit;
    }

    public String getDescription() {
        return description;
    }

    public String getSite() {
        return site;
    }

    public String getPhone() {
        return phone;
    }

    public String getGenres() {
        return genres;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCategories() {
        return categories;
    }

    public String getType() {
        return type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public double getRating() {
        return rating;
    }

    public String getLineup() {
        return lineup;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    public int getYear() {
        return year;
    }

    public String getDirector() {
        return director;
    }

    public String getCity() {
        return city;
    }

    /**
     * May be null, as described at the field.
     */
    public MovieTimeStatus getTimeStatus() {
        return timeStatus;
    }

    public String getPositiveVerdict() {
        return positiveVerdict;
    }

    public String getNegativeVerdict() {
        return negativeVerdict;
    }
}
