/*
 * Read-only contact record: name, phone, email, two site addresses, a hidden flag and a
 * restriction string. VenueResponse carries a list of these as organizers.
 */
package ru.rambler.buyticket.data.response;

public class OrganizerResponse {

    private String name;
    private String phone;
    private String email;
    private String website;
    private String siteUrl;
    /**
     * Primitive, so a missing value reads as false.
     */
    private boolean hidden;
    private String restriction;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getWebsite() {
        return website;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getRestriction() {
        return restriction;
    }
}
