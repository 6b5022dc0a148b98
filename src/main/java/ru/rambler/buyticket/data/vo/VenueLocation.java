/*
 * Holds a venue's name, map position (latitude and longitude), a radius, a street address and a
 * URL. It is set through VenueLocationBuilder, whose setters write into one VenueLocation created
 * as a field initializer, and build returns that instance. The coordinates and radius are doubles,
 * so any that are never set read as 0.0.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class VenueLocation implements Serializable {
    private static final long serialVersionUID = 7_762_259_562_286_041_389L;

    private String name;
    private double latitude;
    private double longitude;
    /**
     * Written by the builder. Left unset it is 0.0, the same as the coordinates.
     */
    private double radius;
    private String address;
    private String url;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }

    public static class VenueLocationBuilder {
        /**
         * Created together with the builder, so each builder produces exactly one VenueLocation no
         * matter how often build is called.
         */
        private VenueLocation location = new VenueLocation();

        public VenueLocationBuilder setName(String name) {
            location.name = name;
            return this;
        }

        /**
         * Stored as given, with no range check, so values outside -90 to 90 are kept unchanged.
         */
        public VenueLocationBuilder setLatitude(double latitude) {
            location.latitude = latitude;
            return this;
        }

        public VenueLocationBuilder setLongitude(double longitude) {
            location.longitude = longitude;
            return this;
        }

        public VenueLocationBuilder setRadius(double radius) {
            location.radius = radius;
            return this;
        }

        public VenueLocationBuilder setAddress(String address) {
            location.address = address;
            return this;
        }

        public VenueLocationBuilder setUrl(String url) {
            location.url = url;
            return this;
        }

        /**
         * Not a copy: later setter calls on this builder still change the returned location.
         */
        public VenueLocation build() {
            return location;
        }
    }
}
