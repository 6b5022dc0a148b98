/*
 * Plain holder of a name, a latitude and longitude and a double radius, all read-only;
 * SectorResponse holds one as location.
 */
package ru.rambler.buyticket.data.response;

public class LocationResponse {

    private String name;
    private double latitude;
    private double longitude;
    private double radius;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getRadius() {
        return radius;
    }
}
