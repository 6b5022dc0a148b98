/*
 * Formats Joda-Time values in Russian for ticket screens and turns server timestamps into DateTime
 * objects. Each timestamp passes through toMillis, which scales small values from seconds, and
 * then fromMillis, which applies an offset given in minutes. The print helpers and
 * formatRelativeDate build on that pair, and formatRelativeDate uses isToday to pick one of three
 * output forms. The static formatters are shared by all callers.
 */
package ru.rambler.buyticket.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.R;
import ru.rambler.buyticket.data.vo.Seat;

public class DateFormatter {

    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("d MMMM HH:mm").withLocale(new Locale("RU"));
    static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("dd MMMM").withLocale(new Locale("RU"));
    private static final DateTimeFormatter timeFormatter = DateTimeFormat.forPattern("HH:mm").withLocale(new Locale("RU"));
    private static final DateTimeFormatter fullDateFormatter = DateTimeFormat.forPattern("d MMMM YYYY").withLocale(new Locale("RU"));

    /**
     * The "s" pattern prints only the seconds-of-minute field of the value read as a date, so
     * 65,000 gives "5", not "65".
     */
    public static String formatSeconds(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("s");
        return sdf.format(millis);
    }

    public static String formatDate(DateTime date) {
        return dateFormatter.print(date);
    }

    public static String formatTime(DateTime date) {
        return timeFormatter.print(date);
    }

    /**
     * The offset is in minutes and integer division turns it into whole hours, so 180 becomes +3
     * and 330 becomes +5.
     */
    public static DateTime fromMillis(long timestamp, int timeZoneOffset) {
        timestamp = toMillis(timestamp);

        DateTimeZone forOffsetHours = DateTimeZone.forOffsetHours(timeZoneOffset / 60);
        return new DateTime(timestamp, forOffsetHours);
    }

    public static String formatDateTime(Seat seat) {
        DateTime date = toDateTime(seat);
        return dateTimeFormatter.print(date);
    }

    /**
     * Uses the seat's price as the timestamp and its count as the offset in minutes.
     */
    public static DateTime toDateTime(Seat seat) {
        return fromMillis(seat.getPrice(), seat.getCount());
    }

    /**
     * Gives the localized "today" string with the time when isToday holds, the full date with year
     * for moments before the start of the current day in the device zone, and day, month and time
     * otherwise.
     */
    public static String formatRelativeDate(Context context, long date, int timeZoneOffset) {

        DateTime dateTime = fromMillis(date, timeZoneOffset);
        DateTime today = new DateTime().dayOfMonth().roundFloorCopy();
        if (isToday(date, timeZoneOffset)) {
            return context.getString(R.string.tickets_today, timeFormatter.print(fromMillis(date, timeZoneOffset)));
        } else if (dateTime.isBefore(today)) {
            return fullDateFormatter.print(fromMillis(date, timeZoneOffset));
        }
        return dateTimeFormatter.print(fromMillis(date, timeZoneOffset));
    }

    /**
     * True when the date's own day start is after the start of yesterday and the moment is before
     * the start of tomorrow; both bounds are taken in the device zone.
     */
    public static boolean isToday(long date, int timeZoneOffset) {
        DateTime dateTime = fromMillis(date, timeZoneOffset);
        //then round to start of the day
        DateTime startOfYesterday = new DateTime().minusDays(1).dayOfMonth().roundFloorCopy();
        DateTime startOfTomorrow = new DateTime().plusDays(1).dayOfMonth().roundFloorCopy();
        return dateTime.dayOfMonth().roundFloorCopy().isAfter(startOfYesterday) && dateTime.isBefore(startOfTomorrow);
    }

    public static long toMillis(long timestamp) {
        int factor;
        // Values under 10,000,000,000 count as seconds and are multiplied by 1000, so
        // 1,600,000,000 becomes 1,600,000,000,000; larger values are taken as milliseconds
        // already.
        if (timestamp < 10000000000L) {
            factor = 1000;
        } else {
            factor = 1;
        }
        return timestamp * factor;
    }
}
