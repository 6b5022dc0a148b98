/*
 * Mutable holder for a buyer's contact details: first, last and patronymic names, email, phone and
 * birthday. It has no builder, so each field stays null until its setter is called.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class ContactInfo implements Serializable {

    private static final long serialVersionUID = -5732232742739413524L;

    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String patronymicName;
    private String birthday;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPatronymicName() {
        return patronymicName;
    }

    public void setPatronymicName(String patronymicName) {
        this.patronymicName = patronymicName;
    }

    /**
     * The birthday as ISO text, "1990-05-17".
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * Stores the text exactly as passed; nothing here checks its format, so callers must supply
     * the form that getBirthday promises.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }
}
