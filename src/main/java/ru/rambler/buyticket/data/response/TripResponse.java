/*
 * Read-only entry that PricingResponse holds as seat: name, title, a long id, available and
 * reserved flags, row and zone, a count, a long price, a scheme type, a hall id, a personalized
 * flag and two int identification settings. Its boolean getters use the get prefix rather than is.
 */
package ru.rambler.buyticket.data.response;

public class TripResponse {

    private String name;
    private String title;
    private boolean available;
    private long id;
    private boolean reserved;
    private String row;
    private String zone;
    private int count;
    /**
     * A long holds whole numbers only, unlike the double prices elsewhere in this package.
     */
    private long price;
    private String schemeType;
    private long hallId;
    private boolean personalized;
    private int identificationType;
    private int identificationMode;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean getAvailable() {
        return available;
    }

    public long getId() {
        return id;
    }

    public boolean getReserved() {
        return reserved;
    }

    public String getRow() {
        return row;
    }

    public String getZone() {
        return zone;
    }

    public int getCount() {
        return count;
    }

    public long getPrice() {
        return price;
    }

    public String getSchemeType() {
        return schemeType;
    }

    public long getHallId() {
        return hallId;
    }

    public boolean isPersonalized() {
        return personalized;
    }

    public int getIdentificationType() {
        return identificationType;
    }

    public int getIdentificationMode() {
        return identificationMode;
    }
}
