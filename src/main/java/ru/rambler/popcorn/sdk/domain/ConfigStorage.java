package ru.rambler.popcorn.sdk.domain;

/**
 * Read access to string resources and assets, and read/write access to files of the app.
 */
public interface ConfigStorage {

    String getString(int res);

    /**
     * Returns null when the asset can't be read.
     */
    String readFromAssets(String name);

    /**
     * Returns an empty string when the file doesn't exist.
     */
    String readFromStorage(String name);

    void write(String name, String text);
}
