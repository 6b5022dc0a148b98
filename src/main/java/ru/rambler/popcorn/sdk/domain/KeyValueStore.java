package ru.rambler.popcorn.sdk.domain;

/**
 * Small string settings kept between starts.
 */
public interface KeyValueStore {

    /**
     * Returns an empty string for a key that was never written.
     */
    String getString(String key);

    void putString(String key, String value);
}
