/*
 * Holds the four colour strings of the purchase screens. ColorsConfigMapper passes each one to
 * Color.parseColor, so a missing or malformed value makes the mapping throw.
 */
package ru.rambler.buyticket.data.dto;

/**
 * The "ticket_sdk_config" part of colors_config.json: colours as "#RRGGBB" strings.
 */
public class ColorsConfigDto {

    private String backgroundColor;
    private String textColor;
    private String screenColor;
    private String screenTextColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getScreenColor() {
        return screenColor;
    }

    public String getScreenTextColor() {
        return screenTextColor;
    }
}
