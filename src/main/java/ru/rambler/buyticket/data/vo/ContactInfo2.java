/*
 * Holds one contact's first, last and middle names and an email address. Values go in only through
 * the nested ContactInfoBuilder, whose setters write straight into a single ContactInfo2 instance
 * and return the builder so calls can be chained.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class ContactInfo2 implements Serializable {
    private static final long serialVersionUID = 1_467_024_137_055L;
    private String firstName;
    private String lastName;
    private String middleName;
    private String email;

    public String getEmail() {
        return email;
    }

    /**
     * Each builder owns exactly one ContactInfo2, created with the builder. build returns that
     * same object rather than a copy, so setter calls made after build still change the contact
     * already handed out. Use a fresh builder for each contact.
     */
    public static class ContactInfoBuilder {
        private ContactInfo2 contact = new ContactInfo2();
        public ContactInfoBuilder setFirstName(String firstName) {
            contact.firstName = firstName;
            return this;
        }

        public ContactInfoBuilder setLastName(String lastName) {
            contact.lastName = lastName;
            return this;
        }

        public ContactInfoBuilder setMiddleName(String middleName) {
            contact.middleName = middleName;
            return this;
        }

        public ContactInfoBuilder setEmail(String email) {
            contact.email = email;
            return this;
        }

        public ContactInfo2 build() {
            return contact;
        }
    }
}
