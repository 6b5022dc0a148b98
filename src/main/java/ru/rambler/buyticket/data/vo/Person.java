/*
 * Holds a first and last name, filled through PersonBuilder and read back through getters. The
 * builder creates the Person up front, and each setter writes into it and returns the builder.
 */
package ru.rambler.buyticket.data.vo;

public class Person implements DataItem {
    private static final long serialVersionUID = 1_467_024_137_055L;
    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public static class PersonBuilder {
        private Person person;

        public PersonBuilder() {
            person = new Person();
        }

        public PersonBuilder setFirstName(String firstName) {
            person.firstName = firstName;
            return this;
        }

        public PersonBuilder setLastName(String lastName) {
            person.lastName = lastName;
            return this;
        }

        /**
         * Returns the same Person the setters filled. Fields never set stay null, and nothing here
         * checks that either name is present.
         */
        public Person build() {
            return person;
        }
    }
}
