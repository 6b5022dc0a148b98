/*
 * Describes an event with its title, texts, age range, dates, place and rating, built through the
 * nested EventBuilder. The event kind is stored as the raw typeName string and turned into an
 * EventType only when getType is called, through parseType. parseType falls back to DEFAULT for
 * missing or unknown names, so getType never returns null. All fields are set by the builder,
 * which fills one shared instance and returns it from build.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

public class Event2 implements DataItem {
    /**
     * Each constant carries the lowercase string that parseType matches typeName against. DEFAULT
     * is both a real value and the fallback for missing or unrecognised names.
     */
    public enum EventType {
        SPORT_EVENT("sportevent"),
        MOVIE("movie"),
        PERFORMANCE("performance"),
        CONCERT("concert"),
        EVENT("event"),
        DEFAULT("default");

        private String value;

        EventType(String type) {
            value = type;
        }

        public String str() {
            return value;
        }
    }

    private static final long serialVersionUID = 1_467_024_137_055L;
    private int id;
    /**
     * Stored unparsed. getType parses it on every call, so an unknown value here never fails; it
     * quietly reads as DEFAULT.
     */
    private String typeName;
    private String title;
    private String subtitle;
    private int minAge;
    private int maxAge;
    private String description;
    private String imageUrl;
    private Genre venue;
    private String startDate;
    private String endDate;
    private String ageRestriction;
    private String city;
    private String country;
    private String genre;
    private String subgenre;
    private String url;
    private String shortDescription;
    private Owner schedule;
    private Person organizer;
    private int rating;
    private String note;

    public Genre getVenue() {
        return venue;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAgeRestriction() {
        return ageRestriction;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Owner getSchedule() {
        return schedule;
    }

    public Person getOrganizer() {
        return organizer;
    }

    /**
     * The organiser's extra information about the event.
     */
    public String getNote() {
        return note;
    }

    /**
     * Uses only its argument, not the event's fields. It returns DEFAULT for null or "", then the
     * first constant whose str() equals the name exactly, else DEFAULT. For example, "concert"
     * gives CONCERT, while "Concert" and "theatre" both give DEFAULT, because the match is
     * case-sensitive.
     */
    public EventType parseType(String typeName) {
        if (TextUtils.isEmpty(typeName))
            return EventType.DEFAULT;

        // Walks the constants in declaration order. Their strings are distinct, so at most one can
        // match.
        for (EventType type : EventType.values()) {
            if (type.str().equals(typeName))
                return type;
        }

        return EventType.DEFAULT;
    }

    /**
     * Delegates to parseType on the stored typeName, so the result follows whatever string the
     * builder set.
     */
    public EventType getType() {
        return parseType(typeName);
    }

    /**
     * The Event2 is created in the constructor, and every setter writes into it directly and
     * returns the builder for chaining. Setters left uncalled leave the Java defaults: null for
     * objects and 0 for the int fields id, minAge, maxAge and rating.
     */
    public static class EventBuilder {
        private Event2 event;

        public EventBuilder() {
            event = new Event2();
        }

        public EventBuilder setId(int id) {
            event.id = id;
            return this;
        }

        public EventBuilder setTypeName(String typeName) {
            event.typeName = typeName;
            return this;
        }

        public EventBuilder setTitle(String title) {
            event.title = title;
            return this;
        }

        public EventBuilder setSubtitle(String subtitle) {
            event.subtitle = subtitle;
            return this;
        }

        public EventBuilder setMinAge(int minAge) {
            event.minAge = minAge;
            return this;
        }

        public EventBuilder setMaxAge(int maxAge) {
            event.maxAge = maxAge;
            return this;
        }

        public EventBuilder setDescription(String description) {
            event.description = description;
            return this;
        }

        public EventBuilder setImageUrl(String imageUrl) {
            event.imageUrl = imageUrl;
            return this;
        }

        public EventBuilder setStartDate(String startDate) {
            event.startDate = startDate;
            return this;
        }

        public EventBuilder setEndDate(String endDate) {
            event.endDate = endDate;
            return this;
        }

        public EventBuilder setAgeRestriction(String ageRestriction) {
            event.ageRestriction = ageRestriction;
            return this;
        }

        public EventBuilder setCity(String city) {
            event.city = city;
            return this;
        }

        public EventBuilder setCountry(String country) {
            event.country = country;
            return this;
        }

        public EventBuilder setGenre(String genre) {
            event.genre = genre;
            return this;
        }

        public EventBuilder setSubgenre(String subgenre) {
            event.subgenre = subgenre;
            return this;
        }

        public EventBuilder setUrl(String url) {
            event.url = url;
            return this;
        }

        public EventBuilder setShortDescription(String shortDescription) {
            event.shortDescription = shortDescription;
            return this;
        }

        public EventBuilder setSchedule(Owner schedule) {
            event.schedule = schedule;
            return this;
        }

        public EventBuilder setOrganizer(Person organizer) {
            event.organizer = organizer;
            return this;
        }

        public EventBuilder setRating(int rating) {
            event.rating = rating;
            return this;
        }

        public EventBuilder setNote(String note) {
            event.note = note;
            return this;
        }

        /**
         * Returns the same instance the setters filled, not a copy. Further setter calls on this
         * builder would change an event already in use.
         */
        public Event2 build() {
            return event;
        }
    }
}
