/*
 * Read-only item with an id, email and phone, title, description, image and link, an address with
 * coordinates, a PositionResponse price and a TicketTypeResponse type; SessionResponse keeps a
 * list of these as tickets.
 */
package ru.rambler.buyticket.data.response;

public class SubtitleResponse {

    private int id;
    private String email;
    private String title;
    private String description;
    private String imageUrl;
    private String url;
    private String address;
    /**
     * price is an object holding currency and amount, not a number, so it is null when unset
     * rather than 0.
     */
    private PositionResponse price;
    private String phone;
    private double latitude;
    private double longitude;
    private TicketTypeResponse type;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getAddress() {
        return address;
    }

    public PositionResponse getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public TicketTypeResponse getType() {
        return type;
    }
}
