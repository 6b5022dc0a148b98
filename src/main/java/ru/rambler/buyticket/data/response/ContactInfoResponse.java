/*
 * Contact details in a response: first, last and middle name, and e-mail. These are the same four
 * values SettingsStoreImpl stores locally. Each is null when absent.
 */
package ru.rambler.buyticket.data.response;

public class ContactInfoResponse {

    private String firstName;
    private String lastName;
    private String middleName;
    private String email;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getEmail() {
        return email;
    }
}
