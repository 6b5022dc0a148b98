/*
 * Holds a name, a title and a description string; SectorResponse keeps a list of these as places.
 */
package ru.rambler.buyticket.data.response;

public class PlaceResponse {

    private String name;
    private String title;
    private String description;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
