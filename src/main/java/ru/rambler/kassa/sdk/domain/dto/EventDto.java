/*
 * Gson fills one event from the API's JSON, matching each field by its serialized name. @Expose
 * only matters to a Gson built to require it. The class has only getters, so deserialisation is
 * the only way values get set. A key missing from the JSON leaves the Java default: 0 for id,
 * length and year, and null for the strings and for timeStatus.
 */
package ru.rambler.kassa.sdk.domain.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event (film, play, concert, match) as the API sends it.
 */
public class EventDto {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("age")
    @Expose
    private String age;

    /**
     * An int that stays 0 when the key is missing, so a zero here cannot be told apart from an
     * absent value.
     */
    @SerializedName("length")
    @Expose
    private int length;

    @SerializedName("year")
    @Expose
    private int year;

    @SerializedName("director")
    @Expose
    private String director;

    /**
     * Kept as one string, not a list; any splitting is up to whoever reads it.
     */
    @SerializedName("cast")
    @Expose
    private String cast;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("genre")
    @Expose
    private String genre;

    /**
     * Dates stay the raw strings that were sent. No format is parsed or checked here.
     */
    @SerializedName("release_date")
    @Expose
    private String releaseDate;

    @SerializedName("poster")
    @Expose
    private String poster;

    @SerializedName("horizontal_poster")
    @Expose
    private String horizontalPoster;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("trailer")
    @Expose
    private String trailer;

    @SerializedName("first_session_date")
    @Expose
    private String firstSessionDate;

    @SerializedName("last_session_date")
    @Expose
    private String lastSessionDate;

    /**
     * Gson matches the JSON string to a constant by its name. A missing key, or a name other than
     * SOON, PREMIERE or NOW, leaves null here.
     */
    @SerializedName("time_status")
    @Expose
    private MovieTimeStatus timeStatus;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAge() {
        return age;
    }

    public int getLength() {
        return length;
    }

    public int getYear() {
        return year;
    }

    public String getDirector() {
        return director;
    }

    public String getCast() {
        return cast;
    }

    public String getDescription() {
        return description;
    }

    public String getGenre() {
        return genre;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getPoster() {
        return poster;
    }

    public String getHorizontalPoster() {
        return horizontalPoster;
    }

    public String getUrl() {
        return url;
    }

    public String getTrailer() {
        return trailer;
    }

    public String getFirstSessionDate() {
        return firstSessionDate;
    }

    public String getLastSessionDate() {
        return lastSessionDate;
    }

    public MovieTimeStatus getTimeStatus() {
        return timeStatus;
    }
}
