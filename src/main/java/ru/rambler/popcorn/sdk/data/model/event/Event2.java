package ru.rambler.popcorn.sdk.data.model.event;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * An event of a listing: a film, a show, a concert. Built only through EventBuilder.
 */
public class Event2 implements SearchItem {

    private static final long serialVersionUID = 1L;

    public enum EventType {
        MOVIE("movie"),
        PERFORMANCE("performance"),
        CONCERT("concert"),
        EVENT("event");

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

    private long id;
    private String title;
    private EventKind kind;
    private String imageUrl;
    private String price;
    private int ageLimit;
    private String description;
    private String site;
    private String phone;
    private String genres;
    private String startDateText;
    private String categoriesText;
    private EventType type;
    private String subtitle;
    private double rating;
    private String lineup;
    private DateTime startDate;
    private DateTime startTime;
    private DateTime endTime;
    private DateTime endDate;
    private String organizer;
    private String ticketUrl;
    private String[] genreList;
    private String[] categories;
    private int duration;
    private String runtime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public EventKind getKind() {
        return kind;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public static class EventBuilder {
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

        public Event2 build() {
            return value;
        }
    }
}
