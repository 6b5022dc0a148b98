/*
 * Builds a read-only summary of a purchase from an OrderIntention. from() takes the title and
 * subtitle from the event, the formatted weekday, date, time and hall description from the
 * session, and the name and address from the venue. A missing event gives empty titles. A missing
 * session or venue leaves their fields null, which callers cover with hasPlaceName and hasHallName
 * or by checking for null.
 */
package ru.rambler.buyticket.utils;

import android.text.TextUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.data.vo.Event2;
import ru.rambler.buyticket.data.vo.Seat;
import ru.rambler.buyticket.data.vo.Venue;
import ru.rambler.buyticket.presentation.navigation.OrderIntention;

/**
 * The session of a purchase as its headers tell it: what, when and where.
 */
public class SessionInfo {

    /**
     * The Russian locale makes "EE" and "MMMM" print Russian weekday and month names.
     */
    private static final Locale LOCALE = new Locale("ru");
    private static final DateTimeFormatter DAY_FORMAT = DateTimeFormat.forPattern("EE").withLocale(LOCALE);
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormat.forPattern("d MMMM").withLocale(LOCALE);
    /**
     * The clock is 24-hour with padding, so 9:05 in the evening prints as "21:05".
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("HH:mm").withLocale(LOCALE);

    private String title;
    private String titleSuffix;
    private String day;
    private String date;
    private String time;
    private String placeName;
    private String hallName;
    private String address;

    /**
     * Instances come only from from(), so the fields are never changed after it returns.
     */
    private SessionInfo() {
    }

    public static SessionInfo from(OrderIntention intention) {
        SessionInfo info = new SessionInfo();
        Event2 event = intention.getEvent();
        // Titles are never null: a null event, or a null title or subtitle, becomes an empty
        // string.
        info.title = event != null ? nonNull(event.getTitle()) : "";
        info.titleSuffix = event != null ? nonNull(event.getSubtitle()) : "";
        Seat session = intention.getSession();
        if (session != null) {
            // Day, date and time are all printed from one DateTime, so they always describe the
            // same moment.
            DateTime dateTime = DateFormatter.toDateTime(session);
            info.day = DAY_FORMAT.print(dateTime);
            info.date = DATE_FORMAT.print(dateTime);
            info.time = TIME_FORMAT.print(dateTime);
            // The hall name is kept as it is and may be null or empty; hasHallName treats both as
            // absent.
            info.hallName = session.getDescription();
        }
        Venue venue = intention.getVenue();
        if (venue != null) {
            // The place name is kept raw like the hall name, while a null address becomes an empty
            // string.
            info.placeName = venue.getName();
            info.address = nonNull(venue.getAddress());
        }
        return info;
    }

    private static String nonNull(String value) {
        return value != null ? value : "";
    }

    public String getTitle() {
        return title;
    }

    public String getTitleSuffix() {
        return titleSuffix;
    }

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public boolean hasPlaceName() {
        return !TextUtils.isEmpty(placeName);
    }

    public String getPlaceName() {
        return placeName;
    }

    public boolean hasHallName() {
        return !TextUtils.isEmpty(hallName);
    }

    public String getHallName() {
        return hallName;
    }

    /**
     * This is null when the intention had no venue.
     */
    public String getAddress() {
        return address;
    }
}
