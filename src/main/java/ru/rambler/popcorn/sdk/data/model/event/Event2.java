/*
 * Holds one event as the listing screens read it. EventBuilder writes each field straight into one
 * instance and build returns that object, so unset fields keep Java defaults (null, 0, 0.0).
 * Builder copies all fields of an existing event, including the day override date that
 * EventBuilder has no setter for, and setDate then points the copy at another day. Many getters
 * read one field under several names, and getDates and getDate pick the override day before
 * startTime.
 */
package ru.rambler.popcorn.sdk.data.model.event;

import android.text.TextUtils;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus;

import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * An event of a listing: a film, a show, a concert. Built only through EventBuilder.
 */
public class Event2 implements SearchItem {

    private static final long serialVersionUID = 1L;

    /**
     * Each constant keeps the back end's name separately because the names differ from name():
     * SPORT_EVENT is "sportevent", without the underscore, so back end text must be matched
     * against getValue.
     */
    public enum EventType {
        MOVIE("movie"),
        PERFORMANCE("performance"),
        CONCERT("concert"),
        EVENT("event"),
        SPORT_EVENT("sportevent");

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        /**
         * The type as the back end names it.
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * A long; getPlacesCount hands it out narrowed to int.
     */
    private long id;
    private String title;
    private EventKind kind;
    private String imageUrl;
    private String price;
    /**
     * Numeric limit, kept apart from ageRating, the text that getAgeRating turns into "16+"; each
     * is set by its own builder call and nothing keeps the two in step.
     */
    private int ageLimit;
    private String description;
    private String site;
    private String phone;
    private String genres;
    /**
     * The back end's date text, returned by getStartDateText and getRelease, and used by EventDate
     * when no day is known.
     */
    private String startDateText;
    private String categoriesText;
    private EventType type;
    private String subtitle;
    private double rating;
    private String lineup;
    /**
     * startDate backs getStartDate and getPremiereDate; startTime instead is the day getDates
     * falls back to.
     */
    private DateTime startDate;
    private DateTime startTime;
    private DateTime endTime;
    private DateTime endDate;
    private String organizer;
    private String ticketUrl;
    /**
     * Arrays: Builder copies the references, so a copy and its source share the same arrays, and a
     * change to an element shows in both.
     */
    private String[] genreList;
    private String[] categories;
    private int duration;
    private String runtime;
    private String coverUrl;
    private String trailerUrl;
    private int year;
    private String ageRating;
    private MovieTimeStatus timeStatus;
    private String positiveVerdict;
    private String negativeVerdict;
    private String director;
    private String city;
    /**
     * Day override: EventBuilder never sets it, so it is null on events built that way; only
     * Builder.setDate or copying an overridden event fills it.
     */
    private DateTime date;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Alias of getTitle; both read title.
     */
    public String getName() {
        return title;
    }

    public EventKind getKind() {
        return kind;
    }

    /**
     * getPosterUrl and getImage both read imageUrl.
     */
    public String getPosterUrl() {
        return imageUrl;
    }

    /**
     * The picture behind the card's header: the poster.
     */
    public String getImage() {
        return imageUrl;
    }

    /**
     * The raw cover, possibly empty; getHorizontalPosterUrl is the one that falls back to the
     * poster.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * The wide picture: the cover, else the poster.
     */
    public String getHorizontalPosterUrl() {
        // TextUtils.isEmpty counts both null and "" as empty, so a cover of "" also gives the
        // poster; the result is null when both are unset.
        return TextUtils.isEmpty(coverUrl) ? imageUrl : coverUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getAgeLimit() {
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

    public String getStartDateText() {
        return startDateText;
    }

    public String getCategoriesText() {
        return categoriesText;
    }

    public EventType getType() {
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

    public DateTime getStartDate() {
        return startDate;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public String[] getGenreList() {
        return genreList;
    }

    public String[] getCategories() {
        return categories;
    }

    public int getDuration() {
        return duration;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getTrailerUrl() {
        return trailerUrl;
    }

    /**
     * 0 when unknown.
     */
    public int getYear() {
        return year;
    }

    /**
     * The age limit as shown, "16+"; null when the back end gave none.
     */
    public String getAgeRating() {
        // Both null and "" count as absent; otherwise "+" is appended to the stored text as it is,
        // so a stored "16" gives "16+".
        return TextUtils.isEmpty(ageRating) ? null : ageRating + "+";
    }

    /**
     * The first day of the event, for a film its release.
     */
    public DateTime getPremiereDate() {
        // Same field as getStartDate.
        return startDate;
    }

    public MovieTimeStatus getMovieTimeStatus() {
        return timeStatus;
    }

    public String getPositiveVerdict() {
        return positiveVerdict;
    }

    public String getNegativeVerdict() {
        return negativeVerdict;
    }

    /**
     * The first day as the back end wrote it ("dd.MM.yyyy").
     */
    public String getRelease() {
        // Same field as getStartDateText.
        return startDateText;
    }

    public String getDirector() {
        return director;
    }

    /**
     * Alias of getLineup; both read lineup.
     */
    public String getCast() {
        return lineup;
    }

    public String getCity() {
        return city;
    }

    /**
     * The day the event's card shows sessions for: the one set on a copy, else the nearest day
     * with sessions.
     */
    public DateTime getDates() {
        // For example, an event from EventBuilder has date null and returns startTime, while a
        // Builder copy after setDate(d) returns d. The result is null when neither is set.
        return date != null ? date : startTime;
    }

    /**
     * The day of getDates with its text.
     */
    public EventDate getDate() {
        // Builds a new EventDate on every call, pairing the day chosen by getDates with
        // startDateText, which EventDate shows only when that day is null.
        return new EventDate(getDates(), startDateText);
    }

    /**
     * The number the schedule requests name the event by: its id.
     */
    public int getPlacesCount() {
        // The cast keeps the low 32 bits of the long id: ids up to Integer.MAX_VALUE pass
        // unchanged, while 2147483648 becomes -2147483648.
        return (int) id;
    }

    public static class EventBuilder {
        /**
         * The single event this builder fills; every with-call changes it and returns the builder
         * for chaining.
         */
        private final Event2 value = new Event2();

        public EventBuilder withId(long id) {
            value.id = id;
            return this;
        }

        public EventBuilder withTitle(String title) {
            value.title = title;
            return this;
        }

        public EventBuilder withKind(EventKind kind) {
            value.kind = kind;
            return this;
        }

        public EventBuilder withImageUrl(String imageUrl) {
            value.imageUrl = imageUrl;
            return this;
        }

        public EventBuilder withPrice(String price) {
            value.price = price;
            return this;
        }

        public EventBuilder withAgeLimit(int ageLimit) {
            value.ageLimit = ageLimit;
            return this;
        }

        public EventBuilder withDescription(String description) {
            value.description = description;
            return this;
        }

        public EventBuilder withSite(String site) {
            value.site = site;
            return this;
        }

        public EventBuilder withPhone(String phone) {
            value.phone = phone;
            return this;
        }

        public EventBuilder withGenres(String genres) {
            value.genres = genres;
            return this;
        }

        public EventBuilder withStartDateText(String startDateText) {
            value.startDateText = startDateText;
            return this;
        }

        public EventBuilder withCategoriesText(String categoriesText) {
            value.categoriesText = categoriesText;
            return this;
        }

        public EventBuilder withType(EventType type) {
            value.type = type;
            return this;
        }

        public EventBuilder withSubtitle(String subtitle) {
            value.subtitle = subtitle;
            return this;
        }

        public EventBuilder withRating(double rating) {
            value.rating = rating;
            return this;
        }

        public EventBuilder withLineup(String lineup) {
            value.lineup = lineup;
            return this;
        }

        public EventBuilder withStartDate(DateTime startDate) {
            value.startDate = startDate;
            return this;
        }

        public EventBuilder withStartTime(DateTime startTime) {
            value.startTime = startTime;
            return this;
        }

        public EventBuilder withEndTime(DateTime endTime) {
            value.endTime = endTime;
            return this;
        }

        public EventBuilder withEndDate(DateTime endDate) {
            value.endDate = endDate;
            return this;
        }

        public EventBuilder withOrganizer(String organizer) {
            value.organizer = organizer;
            return this;
        }

        public EventBuilder withTicketUrl(String ticketUrl) {
            value.ticketUrl = ticketUrl;
            return this;
        }

        public EventBuilder withGenreList(String[] genreList) {
            value.genreList = genreList;
            return this;
        }

        public EventBuilder withCategories(String[] categories) {
            value.categories = categories;
            return this;
        }

        public EventBuilder withDuration(int duration) {
            value.duration = duration;
            return this;
        }

        public EventBuilder withRuntime(String runtime) {
            value.runtime = runtime;
            return this;
        }

        public EventBuilder withCoverUrl(String coverUrl) {
            value.coverUrl = coverUrl;
            return this;
        }

        public EventBuilder withTrailerUrl(String trailerUrl) {
            value.trailerUrl = trailerUrl;
            return this;
        }

        public EventBuilder withYear(int year) {
            value.year = year;
            return this;
        }

        public EventBuilder withAgeRating(String ageRating) {
            value.ageRating = ageRating;
            return this;
        }

        public EventBuilder withTimeStatus(MovieTimeStatus timeStatus) {
            value.timeStatus = timeStatus;
            return this;
        }

        public EventBuilder withPositiveVerdict(String positiveVerdict) {
            value.positiveVerdict = positiveVerdict;
            return this;
        }

        public EventBuilder withNegativeVerdict(String negativeVerdict) {
            value.negativeVerdict = negativeVerdict;
            return this;
        }

        public EventBuilder withDirector(String director) {
            value.director = director;
            return this;
        }

        public EventBuilder withCity(String city) {
            value.city = city;
            return this;
        }

        /**
         * Returns that same instance, not a copy: with-calls made after build still change the
         * built event, and a second build returns the same object.
         */
        public Event2 build() {
            return value;
        }
    }

    /**
     * Makes a copy of an event, which the card then shows for another day.
     */
    public static class Builder {
        /**
         * Starts empty and is filled entirely by the constructor's copy.
         */
        private final Event2 value = new Event2();

        public Builder(Event2 event) {
            // Copies each of the 36 fields one by one, so event must be non-null; a field added to
            // Event2 but not copied here would be missing from every copy.
            value.id = event.id;
            value.title = event.title;
            value.kind = event.kind;
            value.imageUrl = event.imageUrl;
            value.price = event.price;
            value.ageLimit = event.ageLimit;
            value.description = event.description;
            value.site = event.site;
            value.phone = event.phone;
            value.genres = event.genres;
            value.startDateText = event.startDateText;
            value.categoriesText = event.categoriesText;
            value.type = event.type;
            value.subtitle = event.subtitle;
            value.rating = event.rating;
            value.lineup = event.lineup;
            value.startDate = event.startDate;
            value.startTime = event.startTime;
            value.endTime = event.endTime;
            value.endDate = event.endDate;
            value.organizer = event.organizer;
            value.ticketUrl = event.ticketUrl;
            value.genreList = event.genreList;
            value.categories = event.categories;
            value.duration = event.duration;
            value.runtime = event.runtime;
            value.coverUrl = event.coverUrl;
            value.trailerUrl = event.trailerUrl;
            value.year = event.year;
            value.ageRating = event.ageRating;
            value.timeStatus = event.timeStatus;
            value.positiveVerdict = event.positiveVerdict;
            value.negativeVerdict = event.negativeVerdict;
            value.director = event.director;
            value.city = event.city;
            // The override is copied too, so copying an overridden event keeps its day until
            // setDate replaces it.
            value.date = event.date;
        }

        /**
         * Passing null drops the override, and getDates falls back to startTime.
         */
        public Builder setDate(DateTime date) {
            value.date = date;
            return this;
        }

        /**
         * Returns the copy itself; the source event is not modified.
         */
        public Event2 build() {
            return value;
        }
    }

    /**
     * A day and its text; without a day the text is the one the back end sent.
     */
    public static class EventDate implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * May be null, in which case getValueText returns text instead.
         */
        private final DateTime value;
        private final String text;

        /**
         * Package-private, so code outside this package cannot construct one and takes it from
         * Event2.getDate.
         */
        EventDate(DateTime value, String text) {
            this.value = value;
            this.text = text;
        }

        public DateTime getValue() {
            return value;
        }

        /**
         * "dd.MM.yyyy".
         */
        public String getValueText() {
            // Builds the formatter on each call and prints the day in its own zone, with a
            // two-digit day and month and a four-digit year; with no day it returns the stored
            // text, which may be null.
            return value != null ? DateTimeFormat.forPattern("dd.MM.yyyy").print(value) : text;
        }
    }
}
