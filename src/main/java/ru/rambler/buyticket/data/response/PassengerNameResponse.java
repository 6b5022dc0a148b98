/*
 * Holds a first and a last name as strings; SessionResponse keeps a list of them.
 */
package ru.rambler.buyticket.data.response;

public class PassengerNameResponse {

    private String firstName;
    private String lastName;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
