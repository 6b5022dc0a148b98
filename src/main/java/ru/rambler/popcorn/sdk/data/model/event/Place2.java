package ru.rambler.popcorn.sdk.data.model.event;

import org.joda.time.DateTime;

import ru.rambler.popcorn.sdk.data.dto.event.EventKind;
import ru.rambler.popcorn.sdk.data.model.search.SearchItem;

/**
 * A place: cinema, theatre or concert hall. distance is a ready text, null when the user's
 * location is unknown. The favourite flag is set from the device's favourites.
 */
public class Place2 implements SearchItem {

    private static final long serialVersionUID = 1L;

    public enum PlaceType {
        CINEMA("cinema"),
        THEATRE("theatre"),
        CONCERT_HALL("concerthall");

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
    }

    private int id;
    private String title;
    private EventKind kind;
    private String address;
    private double latitude;
    private double longitude;
    private PlaceType type;
    private String fullAddress;
    private String phone;
    private String workTime;
    private String site;
    private String metro;
    private DateTime startTime;
    private DateTime endTime;
    private DateTime updatedDate;
    private String distance;
    private String description;
    private boolean favorite;

    public int getId() {
        return id;
    }

    public String getTitle() {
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

    public static class PlaceBuilder {
        private final Place2 value = new Place2();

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

        public Place2 build() {
            return value;
        }
    }
}
