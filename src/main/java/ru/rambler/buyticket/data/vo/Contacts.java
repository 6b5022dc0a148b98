/*
 * Holds a phone, an email, a website and a list of links, each paired with a has-check that
 * callers test before reading the value. Instances can only come from Contacts.builder(), because
 * both Contacts and ContactsBuilder have private constructors. The builder fills one instance and
 * hands it back from build.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

import java.util.List;

public class Contacts {
    private String phone;
    private String email;
    private List<String> links;
    private String website;

    /**
     * TextUtils.isEmpty treats null and "" the same, so an unset phone and a blank one both read
     * as absent.
     */
    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone);
    }

    public String getPhone() {
        return phone;
    }

    public boolean hasEmail() {
        return !TextUtils.isEmpty(email);
    }

    public String getEmail() {
        return email;
    }

    /**
     * A null list and an empty list both count as having no links. getLinks may still return null,
     * so check this first.
     */
    public boolean hasLinks() {
        return links != null && !links.isEmpty();
    }

    public List<String> getLinks() {
        return links;
    }

    public boolean hasWebsite() {
        return !TextUtils.isEmpty(website);
    }

    public String getWebsite() {
        return website;
    }

    private Contacts() {}

    public static ContactsBuilder builder() {
        return new ContactsBuilder();
    }

    public static class ContactsBuilder {
        private Contacts contacts = new Contacts();

        private ContactsBuilder() {
        }

        public ContactsBuilder setPhone(String phone) {
            contacts.phone = phone;
            return this;
        }

        public ContactsBuilder setEmail(String email) {
            contacts.email = email;
            return this;
        }

        /**
         * Keeps the caller's list reference as given, so later changes to that list show through
         * getLinks.
         */
        public ContactsBuilder setLinks(List<String> links) {
            contacts.links = links;
            return this;
        }

        public ContactsBuilder setWebsite(String website) {
            contacts.website = website;
            return this;
        }

        /**
         * Returns the instance the setters have been writing to, not a copy, so a builder should
         * not be reused after build.
         */
        public Contacts build() {
            return contacts;
        }
    }
}
