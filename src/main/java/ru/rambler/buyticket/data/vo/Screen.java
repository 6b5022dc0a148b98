/*
 * Holds the position and size of a hall's screen as four ints fixed at construction. There are no
 * setters, so an instance never changes after it is built, and each getter returns its constructor
 * value unchanged.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

/**
 * The screen (stage) of a hall plan, at hall-plan coordinates.
 */
public class Screen implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public Screen(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
