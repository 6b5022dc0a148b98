/*
 * Gson sets the private url as well as the public fields.
 */
package ru.rambler.id.lib.data;

public class ChampionatDetailData {

    public String id;
    public String login;
    public String avatarUrl;
    public String type;
    private String url;

    public String getUrl() {
        return url;
    }
}
