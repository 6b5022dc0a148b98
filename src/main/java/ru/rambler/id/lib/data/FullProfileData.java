/*
 * Nested static classes mirror the JSON nesting of the profile, and Gson builds the whole tree
 * through ProfileInfoResponse's mapper. Callers must null-check each level:
 * details.avatar.image.url needs details, avatar and image to be present.
 */
package ru.rambler.id.lib.data;

import ru.rambler.id.client.model.internal.base.ApiResult;

/**
 * The profile as get_profile_info returns it; every part may be absent.
 */
public class FullProfileData extends ApiResult {

    /**
     * Addresses appear here, in details, in info and in mailbox, and each is read on its own.
     */
    public String email;
    public Person person;
    public Details details;
    public Info info;

    public static class Person {
        public String middleName;
        public Birthday birthday;
    }

    public static class Birthday {
        public String date;
    }

    public static class Details {
        public String country;
        public Domain domain;
        public String phone;
        public String email;
        public Mailbox mailbox;
        public Avatar avatar;
        /**
         * Reuses ChampionatData, so its lists follow the same null rules.
         */
        public ChampionatData championat;
    }

    public static class Domain {
        public String name;
    }

    /**
     * Private fields with getters only; Gson fills them by reflection.
     */
    public static class Mailbox {
        private String email;
        private String login;

        public String getEmail() {
            return email;
        }

        public String getLogin() {
            return login;
        }
    }

    public static class Avatar {
        public Image image;
    }

    public static class Image {
        public String url;
    }

    public static class Info {
        public String lastName;
        public String firstName;
        public String email;
        /**
         * Epoch seconds, or a yyyy-MM-dd date.
         */
        public String registrationDate;
    }
}
