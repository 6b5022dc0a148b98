/*
 * Event record for movies, performances, concerts and sport events, persisted by ORMLite in the
 * events table and keyed by id. It is assembled through the nested Builder; getKind maps the
 * stored type string onto the EventKind enum, and isKnownType checks a raw string against the four
 * type constants. The tournament, host club and guest club are ORMLite foreign fields, so the row
 * keeps a reference to those objects rather than their contents.
 */
package ru.rambler.kassa.sdk.domain.vo;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.domain.dto.MovieTimeStatus;

@DatabaseTable(tableName = "events")
public class Event implements DomainObject {
    private static final long serialVersionUID = 1467024137055L;

    /**
     * Plain static fields, not final; isKnownType reads their current values on every call, and
     * they match the str values of the first four EventKind constants.
     */
    public static String SPORT_EVENT_TYPE = "sportevent";
    public static String MOVIE_TYPE = "movie";
    public static String PERFORMANCE_TYPE = "performance";
    public static String CONCERT_TYPE = "concert";

    /**
     * Foreign field: ORMLite stores the referenced object's id column in this row, not the
     * object's other fields.
     */
    @DatabaseField(foreign = true)
    private Tournament tournament;
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String age;
    @DatabaseField
    private int length;
    @DatabaseField
    private int year;
    @DatabaseField
    private String director;
    @DatabaseField
    private int sportTypeId;
    @DatabaseField
    private String cast;
    @DatabaseField
    private String description;
    @DatabaseField
    private String genre;
    @DatabaseField
    private String releaseDate;
    @DatabaseField
    private String poster;
    @DatabaseField
    private String horizontalPoster;
    @DatabaseField
    private String url;
    @DatabaseField
    private String trailer;
    @DatabaseField
    private String firstSessionDate;
    @DatabaseField
    private String lastSessionDate;
    @DatabaseField
    private String sportTypeName;
    /**
     * Also foreign; HostClub and GuestClub use title as their id, so this row holds the club
     * title.
     */
    @DatabaseField(foreign = true)
    private HostClub hostClub;
    @DatabaseField(foreign = true)
    private GuestClub guestClub;
    @DatabaseField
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

    public HostClub getHostClub() {
        return hostClub;
    }

    public GuestClub getGuestClub() {
        return guestClub;
    }

    public int getSportTypeId() {
        return sportTypeId;
    }

    public String getSportTypeName() {
        return sportTypeName;
    }

    /**
     * Starts from title, so title must be non-null because StringBuilder(String) throws on null;
     * the url is appended on a new line only when non-empty. Title X with url u gives X, newline,
     * u; with an empty url just X. The builder itself is returned so the caller can append more.
     */
    public StringBuilder toShareText() {
        StringBuilder sb = new StringBuilder(title);
        if (url != null && !url.isEmpty()) {
            sb.append("\n").append(url);
        }
        return sb;
    }

    /**
     * Each with* call writes straight into the one Event allocated in the constructor; fields
     * never set keep Java defaults, null or 0.
     */
    public static class Builder {
        private Event event;

        public Builder() {
            this.event = new Event();
        }

        public Builder withTournament(Tournament tournament) {
            event.tournament = tournament;
            return this;
        }

        public Builder withId(int id) {
            event.id = id;
            return this;
        }

        public Builder withType(String type) {
            event.type = type;
            return this;
        }

        public Builder withTitle(String title) {
            event.title = title;
            return this;
        }

        public Builder withAge(String age) {
            event.age = age;
            return this;
        }

        public Builder withLength(int length) {
            event.length = length;
            return this;
        }

        public Builder withYear(int year) {
            event.year = year;
            return this;
        }

        public Builder withDirector(String director) {
            event.director = director;
            return this;
        }

        public Builder withSportTypeId(int sportTypeId) {
            event.sportTypeId = sportTypeId;
            return this;
        }

        public Builder withCast(String cast) {
            event.cast = cast;
            return this;
        }

        public Builder withDescription(String description) {
            event.description = description;
            return this;
        }

        public Builder withGenre(String genre) {
            event.genre = genre;
            return this;
        }

        public Builder withReleaseDate(String releaseDate) {
            event.releaseDate = releaseDate;
            return this;
        }

        public Builder withPoster(String poster) {
            event.poster = poster;
            return this;
        }

        public Builder withHorizontalPoster(String horizontalPoster) {
            event.horizontalPoster = horizontalPoster;
            return this;
        }

        public Builder withUrl(String url) {
            event.url = url;
            return this;
        }

        public Builder withTrailer(String trailer) {
            event.trailer = trailer;
            return this;
        }

        public Builder withFirstSessionDate(String firstSessionDate) {
            event.firstSessionDate = firstSessionDate;
            return this;
        }

        public Builder withLastSessionDate(String lastSessionDate) {
            event.lastSessionDate = lastSessionDate;
            return this;
        }

        public Builder withHostClub(HostClub hostClub) {
            event.hostClub = hostClub;
            return this;
        }

        public Builder withGuestClub(GuestClub guestClub) {
            event.guestClub = guestClub;
            return this;
        }

        public Builder withSportTypeName(String sportTypeName) {
            event.sportTypeName = sportTypeName;
            return this;
        }

        public Builder withTimeStatus(MovieTimeStatus timeStatus) {
            event.timeStatus = timeStatus;
            return this;
        }

        /**
         * Hands out that same instance, not a copy, so reusing the builder after build alters the
         * event already returned.
         */
        public Event build() {
            return event;
        }
    }

    /**
     * Null or empty input and any string matching no constant all give DEFAULT; matching is exact
     * and case-sensitive, so concert gives CONCERT but Concert gives DEFAULT, and the string
     * default itself reaches DEFAULT through the loop.
     */
    public EventKind parseKind(String eventKind) {
        if (TextUtils.isEmpty(eventKind)) {
            return EventKind.DEFAULT;
        }
        for (EventKind k : EventKind.values()) {
            if (k.str().equals(eventKind)) {
                return k;
            }
        }
        return EventKind.DEFAULT;
    }

    /**
     * Derives the kind on each call from the stored type string rather than caching it.
     */
    public EventKind getKind() {
        return parseKind(type);
    }

    /**
     * Accepts only the four concrete type strings; default, null and any other text return false,
     * and calling equals on the constant keeps a null argument from throwing.
     */
    public static boolean isKnownType(String type) {
        return CONCERT_TYPE.equals(type)
                || MOVIE_TYPE.equals(type)
                || PERFORMANCE_TYPE.equals(type)
                || SPORT_EVENT_TYPE.equals(type)
                ;
    }

    /**
     * Each constant carries the wire string that parseKind compares against; DEFAULT is the
     * fallback for unknown or empty type values.
     */
    public enum EventKind {
        SPORT_EVENT("sportevent"),
        MOVIE("movie"),
        PERFORMANCE("performance"),
        CONCERT("concert"),
        DEFAULT("default"),;

        private String value;

        EventKind(String value) {
            this.value = value;
        }

        public String str() {
            return value;
        }
    }
}
