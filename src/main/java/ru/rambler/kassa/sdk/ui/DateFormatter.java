/*
 * Turns dates and timestamps into display strings: relative day labels taken from string
 * resources, Russian-locale patterns and HH:mm times. Raw timestamps pass through toMillis and
 * then toDateTime, which accept seconds or milliseconds plus an offset in minutes, before
 * DATE_TIME_FORMATTER prints them. All members are static and share formatters created once.
 */
package ru.rambler.kassa.sdk.ui;

import android.content.res.Resources;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.kassa.sdk.R;

public class DateFormatter {

    /**
     * Prints day, full Russian month name and 24-hour time in whatever zone the DateTime carries.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormat.forPattern("dd MMMM HH:mm")
            .withLocale(new Locale("RU"));
    private static final Locale RUSSIAN_LOCALE = new Locale("ru");
    private static final TimeZone GMT_TIME_ZONE = TimeZone.getTimeZone("GMT");
    private static final DateFormat DAY_MONTH_TIME_FORMAT = new SimpleDateFormat("d MMMM, HH:mm", RUSSIAN_LOCALE);
    private static final SimpleDateFormat WEEKDAY_DATE_FORMAT = new SimpleDateFormat("EEEE, d MMMM", RUSSIAN_LOCALE);
    private static final SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy");

    /**
     * Compares the date's calendar day, in the device's default zone, with today, tomorrow and the
     * day before, returning a string resource for each of those three; any other day falls back to
     * weekday, day and month.
     */
    public static String formatRelativeDate(Resources res, Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);

        if(isSameDay(c,today)) return res.getString(R.string.text_today);
        else if(isSameDay(c, tomorrow)) return res.getString(R.string.text_tomorrow);
        else if(isSameDay(c, yesterday)) return res.getString(R.string.text_tonight);
        else return WEEKDAY_DATE_FORMAT.format(date);
    }

    /**
     * Year plus day-of-year identifies a calendar day, so 00:01 and 23:59 of one day match, while
     * the year check keeps equal day numbers of different years apart.
     */
    private static boolean isSameDay(Calendar c1, Calendar c2){
        return c2.get(Calendar.YEAR) == c1.get(Calendar.YEAR) && c2.get(Calendar.DAY_OF_YEAR) == c1.get(Calendar.DAY_OF_YEAR);
    }

    public static String formatTime(DateTime date) {
        // Builds a new formatter on each call and prints in the DateTime's own zone, not the
        // device zone.
        return org.joda.time.format.DateTimeFormat.forPattern("HH:mm").print(date);
    }

    public static String formatTimestamp(long timestamp, int timezoneOffsetMinutes) {
        DateTime dateTime = toDateTime(timestamp, timezoneOffsetMinutes);
        return DATE_TIME_FORMATTER.print(dateTime);
    }

    public static DateTime toDateTime(long timestamp, int timezoneOffsetMinutes) {
        long timestampInMillis = toMillis(timestamp);
        // Integer division keeps whole hours only: 180 minutes gives +3, 330 gives +5 and -90
        // gives -1.
        DateTimeZone timeZone = DateTimeZone.forOffsetHours(timezoneOffsetMinutes / 60);
        return new DateTime(timestampInMillis, timeZone);
    }

    public static long toMillis(long timestamp) {
        // Values below ten billion are read as seconds, larger ones as milliseconds: 1_600_000_000
        // becomes 1_600_000_000_000, while 1_600_000_000_000 passes through unchanged.
        boolean isSeconds = timestamp < 10_000_000_000L;
        if (isSeconds) {
            return 1_000 * timestamp;
        } else {
            return timestamp;
        }
    }

}
