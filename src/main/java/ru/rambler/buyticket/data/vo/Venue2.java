/*
 * Holds a venue name and its list of organizers. It is filled through VenueBuilder, whose setters
 * write into one Venue2 and whose build returns it. isEmptyOrganizers lets callers check for
 * organizers before iterating the possibly null list.
 */
package ru.rambler.buyticket.data.vo;

import java.util.List;

public class Venue2 implements DataItem {
    private static final long serialVersionUID = 35_224L;
    private String name;
    private List<Organizer> organizers;

    public String getName() {
        return name;
    }

    public List<Organizer> getOrganizers() {
        return organizers;
    }

    /**
     * True for both a null list and an empty list, so callers can test this before looping over
     * getOrganizers.
     */
    public boolean isEmptyOrganizers() {
        return organizers == null || organizers.isEmpty();
    }

    public static class VenueBuilder {
        private Venue2 venue;

        public VenueBuilder() {
            venue = new Venue2();
        }

        public VenueBuilder setOrganizers(List<Organizer> organizers) {
            venue.organizers = organizers;
            return this;
        }

        public VenueBuilder setName(String name) {
            venue.name = name;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to. The organizer list is the caller's own
         * reference, not a copy.
         */
        public Venue2 build() {
            return venue;
        }
    }
}
