/*
 * Holds a place's name, title and description, which are filled only through PlaceBuilder and read
 * through the getters.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

/**
 * A named place of a sector's plan.
 */
public class Place implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String title;
    private String description;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public static class PlaceBuilder {
        /**
         * The builder makes one Place up front and every setter writes into it. build returns that
         * same object, so a setter called after build still changes it, and any field never set
         * stays null.
         */
        private final Place place = new Place();

        public PlaceBuilder setName(String name) {
            place.name = name;
            return this;
        }

        public PlaceBuilder setTitle(String title) {
            place.title = title;
            return this;
        }

        public PlaceBuilder setDescription(String description) {
            place.description = description;
            return this;
        }

        public Place build() {
            return place;
        }
    }
}
