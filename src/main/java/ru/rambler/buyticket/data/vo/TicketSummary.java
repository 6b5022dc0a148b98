/*
 * Turns an OrderIntention into ready-to-show ticket strings: seat label and description, row,
 * venue name, show title, city, address, and the session's weekday, date and time. fromOrder is
 * the only way to create one. It reads every value once through small extract and format helpers
 * and keeps the results, so later changes to the intention are not reflected. Each getter has a
 * has-check that treats null and "" as absent.
 */
package ru.rambler.buyticket.data.vo;

import android.text.TextUtils;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import ru.rambler.buyticket.presentation.navigation.OrderIntention;
import ru.rambler.buyticket.utils.DateFormatter;

public class TicketSummary {
    /**
     * The three formatters share this Russian locale, so weekday and month names come out in
     * Russian whatever the device locale is.
     */
    private static final Locale ticketDateLocale = new Locale("ru");
    /**
     * Joda DateTimeFormatter instances are immutable and thread-safe, which lets them be shared as
     * static fields across all calls.
     */
    private static final DateTimeFormatter dayOfWeekFormat = DateTimeFormat.forPattern("EEEE").withLocale(ticketDateLocale);
    private static final DateTimeFormatter dateFormat = DateTimeFormat.forPattern("dd MMMM").withLocale(ticketDateLocale);
    private static final DateTimeFormatter timeFormat = DateTimeFormat.forPattern("HH:mm").withLocale(ticketDateLocale);

    private String seatLabel;
    private String seatDescription;
    private String dayOfWeek;
    private String date;
    private String time;
    private String row;
    private String venueName;
    private String title;
    private String city;
    private String address;

    /**
     * Every helper dereferences the intention's seat, session, show or location without checks, so
     * any of them being null throws NullPointerException instead of producing a partial summary.
     */
    public static TicketSummary fromOrder(OrderIntention intention) {
        TicketSummary result = new TicketSummary();
        result.seatLabel = extractSeatLabel(intention);
        result.seatDescription = extractSeatDescription(intention);
        // One DateTime is converted once and feeds all three date fields, so day of week, date and
        // time always describe the same moment.
        DateTime date = DateFormatter.toDateTime(intention.getSession());
        result.dayOfWeek = formatDayOfWeek(date);
        result.date = formatDate(date);
        result.time = formatTime(date);
        result.row = extractRow(intention);
        result.venueName = extractVenueName(intention);
        result.title = extractTitle(intention);
        result.city = extractCity(intention);
        result.address = extractAddress(intention);
        return result;
    }

    private static String extractSeatLabel(OrderIntention intention) {
        return intention.getSeat().getLabel();
    }

    private static String extractSeatDescription(OrderIntention intention) {
        return intention.getSeat().getDescription();
    }

    private static String formatDayOfWeek(DateTime dateTime) {
        String string = dayOfWeekFormat.print(dateTime);
        // Capitalises only the first character and leaves the rest as printed. For example,
        // "среда" becomes "Среда".
        return string.substring(0, 1).toUpperCase() + string.substring(1);
    }

    private static String formatDate(DateTime dateTime) {
        return dateFormat.print(dateTime);
    }

    /**
     * Prints a 24-hour clock with zero padding, for example 19:05 rather than 7:05 PM.
     */
    private static String formatTime(DateTime dateTime) {
        return timeFormat.print(dateTime);
    }

    private static String extractRow(OrderIntention intention) {
        return intention.getSeat().getRow();
    }

    /**
     * A double chain through the session and its venue, so both must be non-null.
     */
    private static String extractVenueName(OrderIntention intention) {
        return intention.getSession().getVenue().getName();
    }

    private static String extractTitle(OrderIntention intention) {
        return intention.getShow().getTitle();
    }

    private static String extractCity(OrderIntention intention) {
        return intention.getLocation().getCity();
    }

    private static String extractAddress(OrderIntention intention) {
        return intention.getLocation().getAddress();
    }

    /**
     * Each has-check is false for both null and "", so a field that was missing in the intention
     * and one that was blank are handled alike.
     */
    public boolean hasSeatLabel() {
        return !TextUtils.isEmpty(seatLabel);
    }

    public String getSeatLabel() {
        return seatLabel;
    }

    public boolean hasSeatDescription() {
        return !TextUtils.isEmpty(seatDescription);
    }

    public String getSeatDescription() {
        return seatDescription;
    }

    public boolean hasDayOfWeek() {
        return !TextUtils.isEmpty(dayOfWeek);
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public boolean hasDate() {
        return !TextUtils.isEmpty(date);
    }

    public String getDate() {
        return date;
    }

    public boolean hasTime() {
        return !TextUtils.isEmpty(time);
    }

    public String getTime() {
        return time;
    }

    public boolean hasRow() {
        return !TextUtils.isEmpty(row);
    }

    public String getRow() {
        return row;
    }

    public boolean hasVenueName() {
        return !TextUtils.isEmpty(venueName);
    }

    public String getVenueName() {
        return venueName;
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    public String getTitle() {
        return title;
    }

    public boolean hasCity() {
        return !TextUtils.isEmpty(city);
    }

    public String getCity() {
        return city;
    }

    public boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }

    public String getAddress() {
        return address;
    }
}
