/*
 * Serializable postal address put together through its Builder, which fills one instance and
 * returns it from build without copying.
 */
package ru.rambler.kassa.sdk.domain.vo;

import java.io.Serializable;

public class Address2 implements Serializable {
    private static final long serialVersionUID = 1467294758731L;

    private String street;
    private String city;
    private String postalCode;
    /**
     * Country is set by the Builder but has no getter, so nothing outside this class can read it
     * back.
     */
    private String country;

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Each with-call writes straight into the shared instance, so reusing a builder after build
     * alters the address already handed out.
     */
    public static class Builder {
        private Address2 address = new Address2();

        public Builder() {
        }

        public Builder withStreet(String street) {
            address.street = street;
            return this;
        }

        public Builder withCity(String city) {
            address.city = city;
            return this;
        }

        public Builder withPostalCode(String postalCode) {
            address.postalCode = postalCode;
            return this;
        }

        public Builder withCountry(String country) {
            address.country = country;
            return this;
        }

        public Address2 build() {
            return address;
        }
    }
}
