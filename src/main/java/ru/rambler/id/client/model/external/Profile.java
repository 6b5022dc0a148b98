/*
 * Mutable account profile filled in through setters. Private fields are read through getters,
 * while the email, login, emails and championat fields are also public. No field is set at
 * construction, so each stays null until its setter runs. Lists and sets are stored by reference,
 * so later changes to a caller's collection show through here.
 */
package ru.rambler.id.client.model.external;

import java.util.Date;
import java.util.List;
import java.util.Set;

import ru.rambler.id.client.model.internal.request.common.RequestType;

public class Profile {

    private String avatarUrl;
    private String firstName;
    private String lastName;
    private String middleName;
    /**
     * The account type reuses the request-type enum from the internal request model.
     */
    private RequestType accountType;
    private Date registrationDate;
    /**
     * The birth date is kept as a plain string while the registration date is a Date, and no
     * conversion happens in this class.
     */
    private String birthDate;
    private String phone;
    private String country;
    private List<String> roles;
    private List<String> interests;
    private LoginMethod loginMethod;
    /**
     * These five fields are public, so code can read or replace them directly without the setters.
     */
    public Set<ChampionatProfile> championatProfiles;
    public Set<String> emails;
    public String email;
    public String emailDomain;
    public String login;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailDomain(String emailDomain) {
        this.emailDomain = emailDomain;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setAccountType(RequestType accountType) {
        this.accountType = accountType;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<String> getRoles() {
        return roles;
    }

    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public List<String> getInterests() {
        return interests;
    }

    public void setInterests(List<String> interests) {
        this.interests = interests;
    }

    public void setLoginMethod(LoginMethod loginMethod) {
        this.loginMethod = loginMethod;
    }

    /**
     * Returns the stored set itself, so changes made through it alter this profile.
     */
    public Set<String> getEmails() {
        return this.emails;
    }

    public void setEmails(Set<String> emails) {
        this.emails = emails;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * Stores the given set as passed. ChampionatProfile's field-based equals and hashCode make
     * duplicate entries collapse when the set is hash-based.
     */
    public void setChampionatProfiles(Set<ChampionatProfile> championatProfiles) {
        this.championatProfiles = championatProfiles;
    }
}
