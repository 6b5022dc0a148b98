/*
 * A response part with a code, a title and a subtitle; EventResponse carries one as its campaign.
 */
package ru.rambler.buyticket.data.response;

public class DiscountResponse {

    private String code;
    private String subtitle;
    private String title;

    public String getCode() {
        return code;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }
}
