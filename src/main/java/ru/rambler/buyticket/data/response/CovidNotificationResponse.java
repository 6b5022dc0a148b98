/*
 * The notice EventResponse carries as covidNotification. It has an id, title, tags, a URL, a
 * description, and a list of CovidAgreementResponse entries.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

public class CovidNotificationResponse {

    private String id;
    private String title;
    private String[] tags;
    private String url;
    private String description;
    private List<CovidAgreementResponse> agreements;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the array itself, so a caller's changes to it show in this object.
     */
    public String[] getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public List<CovidAgreementResponse> getAgreements() {
        return agreements;
    }
}
