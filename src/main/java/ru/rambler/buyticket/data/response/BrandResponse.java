/*
 * A response part describing a venue, used as EventResponse's venue: its identity, type, address,
 * contact data, description, position, opening flag and rating. The class has getters only, so
 * values come from deserialization.
 */
package ru.rambler.buyticket.data.response;

public class BrandResponse {

    /**
     * A primitive, so an absent id reads as 0, which cannot be told from a real 0.
     */
    private int id;
    private String typeName;
    private String address;
    private String city;
    private String phone;
    private String website;
    private String description;
    /**
     * Kept as the raw string the server sent; nothing here parses it.
     */
    private String timestamp;
    /**
     * Primitive doubles, so an absent coordinate reads as 0.0, which cannot be told from a real
     * zero.
     */
    private double latitude;
    private double longitude;
    /**
     * Reads false when the server omits it.
     */
    private boolean open;
    private double rating;
    private String name;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean isOpen() {
        return open;
    }

    public double getRating() {
        return rating;
    }

    public String getName() {
        return name;
    }
}
