package ru.melrano.mobile.clickstream.utils;

/**
 * Проверки аргументов
 */
public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Returns the reference when it is not null, else throws NullPointerException.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
