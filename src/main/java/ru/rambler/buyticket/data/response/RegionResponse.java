/*
 * Holds a name and a URL; PerformanceResponse keeps one as schedule.
 */
package ru.rambler.buyticket.data.response;

public class RegionResponse {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
