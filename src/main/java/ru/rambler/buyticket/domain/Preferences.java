/*
 * Key-value access for the purchase flow: the long and boolean getters take a default value, the
 * string getter none, and remove drops a key.
 */
package ru.rambler.buyticket.domain;

/**
 * Small values the purchase flow keeps between runs.
 */
public interface Preferences extends ru.rambler.buyticket.storage.Preferences {

    String getString(String key);

    void putString(String key, String value);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void remove(String key);
}
