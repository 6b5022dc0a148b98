/*
 * Holds a passenger's first and last name, set only through PassengerNameBuilder, which fills one
 * instance and returns it from build.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class PassengerName implements Serializable {
    private static final long serialVersionUID = 1_467_300_345_947L;
    private String firstName;
    private String lastName;

    public static class PassengerNameBuilder {
        private PassengerName name = new PassengerName();

        public PassengerNameBuilder setFirstName(String firstName) {
            name.firstName = firstName;
            return this;
        }

        public PassengerNameBuilder setLastName(String lastName) {
            name.lastName = lastName;
            return this;
        }

        /**
         * Returns the instance created with the builder, not a copy. Setting names after build
         * still changes it.
         */
        public PassengerName build() {
            return name;
        }
    }
}
