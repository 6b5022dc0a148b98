/*
 * Holds an organizer's name, phone, email and website, filled through OrganizerBuilder and read
 * back through plain getters. The builder creates one Organizer when it is constructed, each
 * setter writes into it and returns the builder, and build returns that same instance.
 */
package ru.rambler.buyticket.data.vo;

public class Organizer implements DataItem {
    private static final long serialVersionUID = 1_467_024_137_055L;
    private String name;
    private String phone;
    private String email;
    private String website;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Setters may be called in any order and any number of times; the last value wins. Fields
     * never set stay null.
     */
    public static class OrganizerBuilder {
        private Organizer organizer;

        public OrganizerBuilder() {
            organizer = new Organizer();
        }

        public OrganizerBuilder setName(String name) {
            organizer.name = name;
            return this;
        }

        public OrganizerBuilder setPhone(String phone) {
            organizer.phone = phone;
            return this;
        }

        public OrganizerBuilder setEmail(String email) {
            organizer.email = email;
            return this;
        }

        public OrganizerBuilder setWebsite(String website) {
            organizer.website = website;
            return this;
        }

        /**
         * Returns the instance the setters wrote to, not a copy, so changes made through this
         * builder after build reach the returned object.
         */
        public Organizer build() {
            return organizer;
        }
    }
}
