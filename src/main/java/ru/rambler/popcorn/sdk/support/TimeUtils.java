/*
 * Builds a Joda DateTime from a timestamp and a timezone offset in minutes, and accepts the
 * timestamp in either seconds or milliseconds.
 */
package ru.rambler.popcorn.sdk.support;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ru.rambler.popcorn.sdk.data.model.featured.Session;

public class TimeUtils {

  /**
   * Parse date in timezone from session model
   */
  public static DateTime toDateTime(Session session) {

    long timeInMillis = session.getTimestamp();
    int timezone = session.getTimezoneOffset();
    return toDateTimeWithOffset(timeInMillis, timezone);
  }

  public static DateTime toDateTimeWithOffset(long timeInMillis, int timezone) {
    long millis = normalizeMillis(timeInMillis);
    // Integer division drops leftover minutes: an offset of 330 becomes a 5-hour zone.
    DateTimeZone zone = DateTimeZone.forOffsetHours(timezone / 60);
    return new DateTime(millis, zone);
  }

  public static long normalizeMillis(long millis) {
    // Values below ten billion are treated as seconds; e.g. 1500000000 becomes 1500000000000 ms.
    return millis < 10000000000L ? millis * 1000 : millis;
  }
}
