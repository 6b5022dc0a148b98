/*
 * Holds one event as the server returns it, on top of the common ApiResponse2 fields. It covers
 * the event's description and dates, venue and hall, prices and concessions, session and ticket
 * limits, contact data, promo, bonus and news flags, a COVID notice, and order results such as
 * number, total and bonus points. Nested values are other response classes of this package. Every
 * field has only a getter. Absent primitives read as 0 or false, while absent objects and lists
 * read as null.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

import ru.rambler.buyticket.data.response.goods.ConcessionResponse;
import ru.rambler.kassa.api.model.ApiResponse2;

public class EventResponse extends ApiResponse2 {

    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    /**
     * The dates stay raw strings; parsing and time zones are left to the code that reads them.
     */
    private String startDate;
    private String endDate;
    private String city;
    private String country;
    private String genre;
    private String subgenre;
    /**
     * A free string kept alongside the numeric minAge and maxAge; nothing here keeps the three
     * consistent.
     */
    private String ageRestriction;
    private List<SessionResponse> paymentTypes;
    private int minAge;
    /**
     * The venue's details as a BrandResponse, or null if the server sends none.
     */
    private BrandResponse venue;
    private int maxAge;
    private boolean active;
    private String description;
    private double rating;
    private String hallId;
    private int duration;
    private String hallName;
    /**
     * Each entry is a DirectionResponse with an amount and a currency. The list may hold several
     * entries or be null.
     */
    private List<DirectionResponse> prices;
    private List<PassengerNameResponse> passengerNames;
    private String language;
    private String note;
    /**
     * The same four name and e-mail values that SettingsStoreImpl keeps locally.
     */
    private ContactInfoResponse contactInfo;
    private List<ConcessionResponse> concessions;
    private String sessionId;
    /**
     * ticketCount, minTickets, maxTickets and limit are plain ints with no range check. Each reads
     * 0 when omitted, so a maxTickets of 0 cannot be told from a missing one.
     */
    private int ticketCount;
    private int minTickets;
    private int maxTickets;
    private int limit;
    /**
     * These flags read false when the server omits them.
     */
    private boolean promoValid;
    private boolean bonusCardAvailable;
    private boolean newsSubscribed;
    /**
     * A CovidNotificationResponse with its own list of agreements; null when the event has none.
     */
    private CovidNotificationResponse covidNotification;
    private String number;
    /**
     * A double, so money sums carry binary rounding; bonusPoints below is a whole number.
     */
    private double total;
    private int bonusPoints;
    private boolean bonus;
    /**
     * A plain string here, whereas the bonus card list comes as BonusCardDto objects.
     */
    private String bonusCard;
    /**
     * The event's campaign as a DiscountResponse with code, title and subtitle.
     */
    private DiscountResponse campaign;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getGenre() {
        return genre;
    }

    public String getSubgenre() {
        return subgenre;
    }

    public String getAgeRestriction() {
        return ageRestriction;
    }

    public List<SessionResponse> getPaymentTypes() {
        // Returns the list itself, not a copy, so callers share it with this object.
        return paymentTypes;
    }

    public int getMinAge() {
        return minAge;
    }

    public BrandResponse getVenue() {
        return venue;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean isActive() {
        return active;
    }

    public String getDescription() {
        return description;
    }

    public double getRating() {
        return rating;
    }

    public String getHallId() {
        return hallId;
    }

    public int getDuration() {
        return duration;
    }

    public String getHallName() {
        return hallName;
    }

    public List<DirectionResponse> getPrices() {
        return prices;
    }

    public List<PassengerNameResponse> getPassengerNames() {
        return passengerNames;
    }

    public String getLanguage() {
        return language;
    }

    public String getNote() {
        return note;
    }

    public ContactInfoResponse getContactInfo() {
        return contactInfo;
    }

    public List<ConcessionResponse> getConcessions() {
        // Same sharing as the other list getters; a null list is returned as null.
        return concessions;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getMinTickets() {
        return minTickets;
    }

    public int getMaxTickets() {
        return maxTickets;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isPromoValid() {
        return promoValid;
    }

    public boolean isBonusCardAvailable() {
        return bonusCardAvailable;
    }

    public boolean isNewsSubscribed() {
        return newsSubscribed;
    }

    public CovidNotificationResponse getCovidNotification() {
        return covidNotification;
    }

    public String getNumber() {
        return number;
    }

    public double getTotal() {
        return total;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    public boolean isBonus() {
        return bonus;
    }

    public String getBonusCard() {
        return bonusCard;
    }

    public DiscountResponse getCampaign() {
        return campaign;
    }
}
