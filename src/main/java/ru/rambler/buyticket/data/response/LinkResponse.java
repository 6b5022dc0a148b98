/*
 * Plain holder of a name, a latitude and longitude pair, an address and a URL, exposed through
 * getters only; SessionResponse keeps a list of these.
 */
package ru.rambler.buyticket.data.response;

public class LinkResponse {

    private String name;
    private double latitude;
    private double longitude;
    private String address;
    private String url;

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getUrl() {
        return url;
    }
}
