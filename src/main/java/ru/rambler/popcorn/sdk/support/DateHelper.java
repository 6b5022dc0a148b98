/*
 * Parses dd.MM.yyyy strings with Joda-Time into dates. parseClamped caps a date at ninety days
 * from now, and resolveDate picks a target date from an optional range, falling back to the
 * current hour. Both rely on parseDate, which yields null for empty or malformed input.
 */
package ru.rambler.popcorn.sdk.support;

import android.text.TextUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateHelper {
    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy").withLocale(new Locale("RU"));

    public DateTime parseClamped(String stringDate) {
        DateTime resultDate = parseDate(stringDate);
        DateTime maxDay = DateTime.now().plusDays(90);
        // A missing, unparseable or too-late date collapses to the limit. For example, an input
        // 120 days ahead returns now plus 90 days.
        return resultDate == null || resultDate.isAfter(maxDay) ? maxDay : resultDate;
    }

    public DateTime resolveDate(String fromStringDate, String toStringDate) {
        DateTime roundNow = DateTime.now().hourOfDay().roundFloorCopy();

        DateTime from = parseDate(fromStringDate);
        boolean isFromNotNullAndAfter = from != null && from.isAfterNow();

        DateTime to = parseDate(toStringDate);
        boolean isToNotNull = to != null;

        // With a future from and any to, to is replaced by the current hour only when from is
        // after to and to is not in the future.
        if (isFromNotNullAndAfter && isToNotNull) {
            if (from.isAfter(to) && !to.isAfterNow()) {
                to = roundNow;
            }
        } else if (from != null || isToNotNull) {
            if (!isToNotNull) {
                to = from.isBeforeNow() ? roundNow : from;
            } else if (!to.isAfterNow()) {
                to = roundNow;
            }
        } else {
            to = roundNow;
        }
        // Before 06:00, a to at or before the current hour moves back one day. For example, at
        // 02:30 with no dates, roundNow is 02:00, to equals it, and the result is 02:00 of the
        // previous day.
        return isNightTime() && !roundNow.isBefore(to) ? to.minusDays(1) : to;
    }

    public boolean isNightTime() {
        return DateTime.now().hourOfDay().get() < 6;
    }

    /**
     * Exceptions are logged at debug level and swallowed, so callers see null for any bad input.
     */
    private DateTime parseDate(String stringDate) {
        try {
            return !TextUtils.isEmpty(stringDate) ? formatter.parseDateTime(stringDate) : null;
        } catch (Exception e) {
            KassaLog.debug(e.getMessage());
        }
        return null;
    }
}
