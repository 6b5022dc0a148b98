package ru.rambler.buyticket.utils;

/**
 * A screen that may handle the back button itself.
 */
public interface BackPressHandler {

    /**
     * @return true when the press was handled and goes no further
     */
    boolean handleBackPress();
}
