/*
 * Holds one place as listings, maps and schedules read it. PlaceBuilder fills a single instance,
 * either empty or from a field-by-field copy of another place, and build returns that instance
 * itself. Apart from the builder, setFavorite is the only way to change a place. Many getters read
 * one field under other names: title feeds getTitle, getName and getLabel; type feeds getType and
 * getCategory; metro feeds getMetro and getFallbackAddress; startTime feeds getStartTime, getDates
 * and getDateFrom; updatedDate feeds getUpdatedDate and getDateTo.
 */
package ru.rambler.popcorn.sdk.data.model.event;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;
import ru.rambler.popcorn.sdk.support.AppLabels;

/**
 * A place: cinema, theatre or concert hall. distance is a ready text, null when the user's
 * location is unknown. The favourite flag is set from the device's favourites.
 */
public class Place2 implements SearchItem {

    private static final long serialVersionUID = 1L;

    /**
     * Constants differ from their back end names: CONCERT_HALL is "concerthall" and SPORT_BUILDING
     * is "sportbuilding", so back end text must be matched against getValue, not name().
     */
    public enum PlaceType {
        CINEMA("cinema"),
        THEATRE("theatre"),
        CONCERT_HALL("concerthall"),
        SPORT_BUILDING("sportbuilding");

        private final String value;

        PlaceType(String value) {
            this.value = value;
        }

        /**
         * The type as the back end names it.
         */
        public String getValue() {
            return value;
        }

        /**
         * The type as the user reads it.
         */
        public String getValueText() {
            // Asks AppLabels.placeTypeLabel for the text of this constant, so labels are changed
            // there, not here.
            return AppLabels.placeTypeLabel(this);
        }
    }

    /**
     * Stored as int; PlaceBuilder.id(long) narrows a long into it, while withId(int) stores it as
     * given.
     */
    private int id;
    private String title;
    private EventKind kind;
    private String address;
    /**
     * Coordinates are primitives that default to 0.0, so a place built without them reads as 0,0
     * and cannot be told apart from one that is really there.
     */
    private double latitude;
    private double longitude;
    private PlaceType type;
    private String fullAddress;
    private String phone;
    private String workTime;
    private String site;
    private String metro;
    /**
     * startTime and updatedDate bound the days a session can be picked for, read by getDateFrom
     * and getDateTo; endTime has no such alias.
     */
    private DateTime startTime;
    private DateTime endTime;
    private DateTime updatedDate;
    /**
     * Already formatted text; nothing here computes it from latitude and longitude.
     */
    private String distance;
    private String description;
    /**
     * Plain boolean, false until set; the copy constructor copies it, so a copy starts with the
     * source's flag and the two change separately afterwards.
     */
    private boolean favorite;
    private String imageUrl;
    private String labelUrl;
    /**
     * Set only through withPremiere or a copy; false by default.
     */
    private boolean premiere;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    /**
     * The marker text of the place on a map: its name.
     */
    public String getLabel() {
        return title;
    }

    public EventKind getKind() {
        return kind;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public PlaceType getType() {
        return type;
    }

    /**
     * Alias of getType.
     */
    public PlaceType getCategory() {
        return type;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getPhone() {
        return phone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getSite() {
        return site;
    }

    public String getMetro() {
        return metro;
    }

    public DateTime getStartTime() {
        return startTime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getUpdatedDate() {
        return updatedDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The place's logo, shown instead of its name.
     */
    public String getLabelUrl() {
        return labelUrl;
    }

    /**
     * True where the event of a schedule has its premiere.
     */
    public boolean isPremiere() {
        return premiere;
    }

    /**
     * Where the place is when it has no address: its metro station.
     */
    public String getFallbackAddress() {
        // Reads metro only and does not check whether address is empty, so choosing between the
        // two is up to the caller.
        return metro;
    }

    /**
     * The first day the place's card shows sessions for.
     */
    public DateTime getDates() {
        return startTime;
    }

    /**
     * Same field as getDates and getStartTime.
     */
    public DateTime getDateFrom() {
        return startTime;
    }

    /**
     * The last day a session can be picked for.
     */
    public DateTime getDateTo() {
        // Reads updatedDate, the same field getUpdatedDate returns; null when the builder never
        // set it.
        return updatedDate;
    }

    public static class PlaceBuilder {
        /**
         * The one place this builder fills; each call changes it and returns the builder for
         * chaining.
         */
        private final Place2 value = new Place2();

        /**
         * Declared because the copy constructor below would otherwise remove Java's implicit
         * no-argument constructor.
         */
        public PlaceBuilder() {
        }

        /**
         * Starts from a copy of the place.
         */
        public PlaceBuilder(Place2 place) {
            // Copies each of the 21 fields, so place must be non-null, and later with-calls change
            // only the copy, not the source.
            value.id = place.id;
            value.title = place.title;
            value.kind = place.kind;
            value.address = place.address;
            value.latitude = place.latitude;
            value.longitude = place.longitude;
            value.type = place.type;
            value.fullAddress = place.fullAddress;
            value.phone = place.phone;
            value.workTime = place.workTime;
            value.site = place.site;
            value.metro = place.metro;
            value.startTime = place.startTime;
            value.endTime = place.endTime;
            value.updatedDate = place.updatedDate;
            value.distance = place.distance;
            value.description = place.description;
            value.favorite = place.favorite;
            value.imageUrl = place.imageUrl;
            value.labelUrl = place.labelUrl;
            value.premiere = place.premiere;
        }

        /**
         * The (int) cast keeps the low 32 bits: 42 stays 42, but 4294967297 becomes 1. Sets the
         * same field as withId.
         */
        public PlaceBuilder id(long id) {
            value.id = (int) id;
            return this;
        }

        /**
         * Writes the same title field as withTitle; whichever is called last wins.
         */
        public PlaceBuilder name(String name) {
            value.title = name;
            return this;
        }

        public PlaceBuilder withId(int id) {
            value.id = id;
            return this;
        }

        public PlaceBuilder withTitle(String title) {
            value.title = title;
            return this;
        }

        public PlaceBuilder withKind(EventKind kind) {
            value.kind = kind;
            return this;
        }

        public PlaceBuilder withAddress(String address) {
            value.address = address;
            return this;
        }

        public PlaceBuilder withLatitude(double latitude) {
            value.latitude = latitude;
            return this;
        }

        public PlaceBuilder withLongitude(double longitude) {
            value.longitude = longitude;
            return this;
        }

        public PlaceBuilder withType(PlaceType type) {
            value.type = type;
            return this;
        }

        public PlaceBuilder withFullAddress(String fullAddress) {
            value.fullAddress = fullAddress;
            return this;
        }

        public PlaceBuilder withPhone(String phone) {
            value.phone = phone;
            return this;
        }

        public PlaceBuilder withWorkTime(String workTime) {
            value.workTime = workTime;
            return this;
        }

        public PlaceBuilder withSite(String site) {
            value.site = site;
            return this;
        }

        public PlaceBuilder withMetro(String metro) {
            value.metro = metro;
            return this;
        }

        public PlaceBuilder withStartTime(DateTime startTime) {
            value.startTime = startTime;
            return this;
        }

        public PlaceBuilder withEndTime(DateTime endTime) {
            value.endTime = endTime;
            return this;
        }

        public PlaceBuilder withUpdatedDate(DateTime updatedDate) {
            value.updatedDate = updatedDate;
            return this;
        }

        public PlaceBuilder withDistance(String distance) {
            value.distance = distance;
            return this;
        }

        public PlaceBuilder withDescription(String description) {
            value.description = description;
            return this;
        }

        public PlaceBuilder withImageUrl(String imageUrl) {
            value.imageUrl = imageUrl;
            return this;
        }

        public PlaceBuilder withLabelUrl(String labelUrl) {
            value.labelUrl = labelUrl;
            return this;
        }

        public PlaceBuilder withPremiere(boolean premiere) {
            value.premiere = premiere;
            return this;
        }

        /**
         * Returns the instance itself, not a copy; a later call on this builder still changes the
         * built place.
         */
        public Place2 build() {
            return value;
        }
    }
}
