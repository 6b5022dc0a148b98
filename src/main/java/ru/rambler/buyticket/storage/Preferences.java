package ru.rambler.buyticket.storage;

/**
 * Small values the purchase screens keep between runs.
 */
public interface Preferences {

    String getString(String key);
}
