/*
 * Venue record stored by ORMLite in the place table and keyed by id, built through the nested
 * Builder. Besides plain getters it derives display text: metro labels with an м. prefix, an
 * address optionally followed by the metro, and share text. Distance comes either from the stored
 * distance value or live from the geo service obtained through AppComponents, and formatDistance
 * turns meters into an м or км label. getPlaceType maps the type string onto the PlaceType enum.
 */
package ru.rambler.kassa.sdk.domain.vo;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ru.rambler.kassa.sdk.domain.DomainObject;
import ru.rambler.kassa.sdk.di.AppComponents;

@DatabaseTable(tableName = "place")
public class Place implements DomainObject {
    private static final long serialVersionUID = 1467024137055L;

    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private String type;
    @DatabaseField
    private String title;
    @DatabaseField
    private String address;
    @DatabaseField
    private double lat;
    @DatabaseField
    private double lng;
    @DatabaseField
    private String metro;
    @DatabaseField
    private String phone;
    @DatabaseField
    private double distance;
    @DatabaseField
    private String url;
    @DatabaseField
    private long firstSessionDate;
    @DatabaseField
    private boolean isVvvtEnabled;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    /**
     * Prefers the metro label over the street address whenever metro is non-empty; otherwise
     * returns address as is, possibly null.
     */
    public String getDisplayAddress() {
        if (TextUtils.isEmpty(metro)) {
            return address;
        } else {
            return getMetroLabel();
        }
    }

    /**
     * Adds the м. prefix only once: metro Center becomes м. Center, and an already prefixed value
     * is returned unchanged; null or empty metro is returned as given.
     */
    public String getMetroLabel() {
        if (TextUtils.isEmpty(metro)) {
            return metro;
        } else {
            if (metro.startsWith("м. ")) {
                return metro;
            }
            else {
                return "м. " + metro;
            }
        }
    }

    /**
     * With separator ", " and metro Center the result is the address followed by ", м. Center";
     * without metro it is the bare address.
     */
    public String getAddressWithMetro(String separator) {
        String metroPart = TextUtils.isEmpty(metro) ? "" : separator + getMetroLabel();
        return address + metroPart;
    }

    /**
     * Title must be non-null for the StringBuilder constructor; the address with metro always
     * follows on a new line, then the url only if non-empty.
     */
    public StringBuilder toShareText() {
        StringBuilder sb = new StringBuilder(title);
        sb.append("\n");
        sb.append(getAddressWithMetro(", "));
        if (!TextUtils.isEmpty(url)) {
            sb.append("\n").append(url);
        }
        return sb;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Uses the live geo-service distance only when both coordinates are non-zero; if either is 0
     * it falls back to the stored distance, truncated toward zero by the int cast, so 1234.9 gives
     * 1234.
     */
    public int getDistance() {
        int distanceInt = (int) distance;
        if (lat != 0 && lng != 0) {
            return AppComponents
                    .getInstance()
                    .getGeoService()
                    .distanceMetersTo(lat, lng);
        }
        else {
            return distanceInt;
        }
    }

    /**
     * Unlike getDistance, asks the geo service when at least one coordinate is non-zero, and
     * returns 0 rather than the stored distance when both are 0. A place at lat 0 and lng 30 is
     * therefore computed live here but falls back to the stored value in getDistance.
     */
    public int computeDistance() {
        if (lat != 0 || lng != 0) {
            return AppComponents
                    .getInstance()
                    .getGeoService()
                    .distanceMetersTo(lat, lng);
        }
        else {
            return 0;
        }
    }

    public String getComputedDistanceLabel() {
        return formatDistance(computeDistance());
    }

    public String getFormattedDistance() {
        return formatDistance(getDistance());
    }

    /**
     * Returns null for 0 or negative input. From 1000 up, integer division gives whole kilometers
     * and drops the remainder: 2750 becomes 2 км, while 999 stays 999 м.
     */
    private String formatDistance(int distanceMeters) {
        if (distanceMeters > 0) {
            String str;
            String label = " м";
            int distance;
            if (distanceMeters >= 1000) {
                label = " км";
                distance = distanceMeters / 1000;
            } else {
                distance = distanceMeters;
            }

            str = distance + label;

            return str;
        }
        return null;
    }

    public String getUrl() {
        return url;
    }

    public PlaceType getPlaceType() {
        return parsePlaceType(type);
    }

    /**
     * Exact, case-sensitive match against PlaceType.str; null, empty or unknown strings give
     * DEFAULT, so cinema maps to CINEMA and Cinema to DEFAULT.
     */
    public PlaceType parsePlaceType(String placeType) {
        if (TextUtils.isEmpty(placeType)) {
            return PlaceType.DEFAULT;
        }
        for (PlaceType pt : PlaceType.values()) {
            if (pt.str().equals(placeType)) {
                return pt;
            }
        }
        return PlaceType.DEFAULT;
    }

    public boolean isVvvtEnabled() {
        return isVvvtEnabled;
    }

    public long getFirstSessionDate() {
        return firstSessionDate;
    }

    /**
     * Wire strings for place types; DEFAULT is what parsePlaceType returns when nothing matches,
     * and its position among the constants does not affect matching because every string is
     * distinct.
     */
    public enum PlaceType {
        CINEMA("cinema"),
        THEATRE("theatre"),
        DEFAULT("default"),
        CONCERT_HALL("concerthall"),
        SPORT_BUILDING("sportbuilding"),;

        private String value;

        PlaceType(String value) {
            this.value = value;
        }

        public String str() {
            return value;
        }
    }

    /**
     * All with* calls write into the one Place created in the constructor; unset fields keep Java
     * defaults, which matters because lat and lng of 0 switch the distance methods to their
     * fallbacks.
     */
    public static class Builder {
        private Place place;

        public Builder() {
            this.place = new Place();
        }

        public Builder withId(int id) {
            place.id = id;
            return this;
        }

        public Builder withType(String type) {
            place.type = type;
            return this;
        }

        public Builder withTitle(String title) {
            place.title = title;
            return this;
        }

        public Builder withAddress(String address) {
            place.address = address;
            return this;
        }

        public Builder withLat(double lat) {
            place.lat = lat;
            return this;
        }

        public Builder withLng(double lng) {
            place.lng = lng;
            return this;
        }

        public Builder withMetro(String metro) {
            place.metro = metro;
            return this;
        }

        public Builder withPhone(String phone) {
            place.phone = phone;
            return this;
        }

        public Builder withDistance(double distance) {
            place.distance = distance;
            return this;
        }

        public Builder withUrl(String url) {
            place.url = url;
            return this;
        }

        public Builder withFirstSessionDate(long firstSessionDate) {
            place.firstSessionDate = firstSessionDate;
            return this;
        }

        public Builder withVvvtEnabled(boolean vvvtEnabled) {
            place.isVvvtEnabled = vvvtEnabled;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so later with* calls still change it.
         */
        public Place build() {
            return place;
        }
    }
}
