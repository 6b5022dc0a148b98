/*
 * Holds four colour values for the purchase screens, all fixed at construction: a background and
 * text pair for the screens in general, and a separate pair for the screen element of the hall
 * plan. The getters return them unchanged. There are no setters, and the class is Serializable, so
 * an instance can be stored or passed along as a whole.
 */
package ru.rambler.buyticket.data.vo.theme;

import java.io.Serializable;

/**
 * Colours of the purchase screens given by the host app's configuration.
 */
public class OrderTheme implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int backgroundColor;
    private final int textColor;
    private final int screenColor;
    private final int screenTextColor;

    public OrderTheme(int backgroundColor, int textColor, int screenColor, int screenTextColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.screenColor = screenColor;
        this.screenTextColor = screenTextColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getScreenColor() {
        return screenColor;
    }

    public int getScreenTextColor() {
        return screenTextColor;
    }
}
