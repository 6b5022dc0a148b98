/*
 * Pairs an enabled flag with a string value; both are only read here.
 */
package ru.rambler.buyticket.data.response;

public class SettingResponse {

    private boolean enabled;
    private String value;

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }
}
