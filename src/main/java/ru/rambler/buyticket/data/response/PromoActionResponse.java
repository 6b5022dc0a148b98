/*
 * Read-only text block for one promo action: an id, title, description, a second title, body text,
 * a prefix and a link given as text plus URL. SessionResponse reaches these through
 * PromoActionListResponse.
 */
package ru.rambler.buyticket.data.response;

public class PromoActionResponse {

    private int id;
    private String title;
    private String description;
    private String moreTitle;
    private String body;
    private String prefix;
    private String linkText;
    private String linkUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public String getBody() {
        return body;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
