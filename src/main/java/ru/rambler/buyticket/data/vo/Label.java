/*
 * Immutable value object: text plus two int coordinates, set once by the constructor and only read
 * after that.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

/**
 * A row label drawn beside the seats, at hall-plan coordinates.
 */
public class Label implements Serializable {
    /**
     * Fixed at 1; changing it makes older serialized forms fail to read with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private final String text;
    private final int x;
    private final int y;

    public Label(String text, int x, int y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
