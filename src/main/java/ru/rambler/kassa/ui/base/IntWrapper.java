package ru.rambler.kassa.ui.base;

/**
 * Holds a single immutable int value.
 */

public class IntWrapper {

    /**
     * Set once in the constructor; there is no setter.
     */
    private final int value;

    public IntWrapper(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
