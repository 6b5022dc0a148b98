package ru.melrano.mobile.clickstream.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates as "yyyy-MM-dd HH:mm:ss", a form SQLite's date() reads.
 */
public final class DateConverter {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateConverter() {
    }

    public static String format(Date date) {
        // SimpleDateFormat is not thread-safe, so each call gets its own.
        return new SimpleDateFormat(PATTERN, Locale.US).format(date);
    }
}
