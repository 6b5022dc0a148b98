/*
 * A response part holding only a first and last name, each null when absent.
 */
package ru.rambler.buyticket.data.response;

public class CountryResponse {

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
