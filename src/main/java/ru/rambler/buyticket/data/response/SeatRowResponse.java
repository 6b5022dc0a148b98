/*
 * Read-only entry that SectorResponse lists as rows: name and title, type, a double price,
 * description and note, label and color strings, availability, a count, a category and the
 * TicketTypeResponse items offered under it.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

public class SeatRowResponse {

    private String name;
    private String title;
    private String type;
    /**
     * Kept as a double, so sums of several prices can carry binary rounding error; round before
     * showing or comparing.
     */
    private double price;
    private String description;
    private String note;
    private String label;
    private String color;
    private boolean available;
    private int count;
    private String category;
    private List<TicketTypeResponse> ticketTypes;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public double getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public String getColor() {
        return color;
    }

    public boolean isAvailable() {
        return available;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public List<TicketTypeResponse> getTicketTypes() {
        return ticketTypes;
    }
}
