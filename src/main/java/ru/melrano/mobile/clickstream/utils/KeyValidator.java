package ru.melrano.mobile.clickstream.utils;

/**
 * Checks of keys and values of event properties
 */
public final class KeyValidator {

    private KeyValidator() {
    }

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * A value is valid when it is not blank.
     */
    public static boolean isValid(String text) {
        return !isBlank(text);
    }

    /**
     * A key is valid when it is not blank.
     */
    public static boolean isValidKey(String key) {
        return !isBlank(key);
    }
}
