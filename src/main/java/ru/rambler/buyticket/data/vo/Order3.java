/*
 * Holds the order's state, filled by the nested Order3Builder, which writes the private fields
 * directly and returns the same object from build(). The outer class has no setters, so apart from
 * deserialization or reflection a built order changes only through further calls on its builder.
 * Several getters are second names for one field (getPrice and getTotal, getCount and
 * getTicketCount, getMinCount and getMinTickets, isPromoApplied and isPromoValid), while
 * hasBonusCard and canAddBonusCard derive their answers from the bonus-card fields. Being
 * Serializable, an instance can be written and read back whole.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;
import java.util.List;

import ru.rambler.buyticket.data.vo.concessions.ConcessionOffer;

/**
 * The order being bought: its event, payment types, prices and limits.
 */
public class Order3 implements Serializable {

    /**
     * Declared explicitly so the stream version does not depend on a computed default; a mismatch
     * between writer and reader makes readObject throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Java serialization writes every non-transient field, so the referenced types (PaymentType,
     * Venue, Price2, PassengerName, ContactInfo2, ConcessionOffer, CovidNotification, Campaign)
     * and the List implementations must be serializable, or writing throws
     * NotSerializableException.
     */
    private String id;
    private String title;
    private String subtitle;
    private String imageUrl;
    private String startDate;
    private String endDate;
    private String city;
    private String country;
    private String genre;
    private String subgenre;
    private String ageRestriction;
    private List<PaymentType> paymentTypes;
    /**
     * minAge and maxAge are ints, so unset bounds read 0; nothing here compares them.
     */
    private int minAge;
    private Venue venue;
    private int maxAge;
    private boolean active;
    private String description;
    private double rating;
    private String hallId;
    private int duration;
    private String hallName;
    private List<Price2> prices;
    private List<PassengerName> passengerNames;
    private String language;
    private String note;
    private ContactInfo2 contactInfo;
    private List<ConcessionOffer> concessions;
    private String sessionId;
    /**
     * ticketCount, minTickets, maxTickets and limit are stored as given; the class never checks
     * that minTickets <= ticketCount <= maxTickets or how limit relates to them.
     */
    private int ticketCount;
    private int minTickets;
    private int maxTickets;
    private int limit;
    private boolean promoValid;
    private boolean bonusCardAvailable;
    private boolean newsSubscribed;
    private CovidNotification covidNotification;
    private String number;
    /**
     * There is no separate price field: getTotal and getPrice both read this value.
     */
    private double total;
    private int bonusPoints;
    /**
     * The flag read by isBonusEnabled, distinct from bonusPoints, which counts points, and
     * bonusCard, which holds the card string.
     */
    private boolean bonus;
    /**
     * Counts as present only when non-null and non-empty; see hasBonusCard.
     */
    private String bonusCard;
    private Campaign campaign;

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

    /**
     * Returns the stored list itself, so callers share it and can change it; it is null if the
     * builder never set it.
     */
    public List<PaymentType> getPaymentTypes() {
        return paymentTypes;
    }

    public int getMinAge() {
        return minAge;
    }

    public Venue getVenue() {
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

    public List<Price2> getPrices() {
        return prices;
    }

    public List<PassengerName> getPassengerNames() {
        return passengerNames;
    }

    public String getLanguage() {
        return language;
    }

    public String getNote() {
        return note;
    }

    public ContactInfo2 getContactInfo() {
        return contactInfo;
    }

    public List<ConcessionOffer> getConcessions() {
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

    public CovidNotification getCovidNotification() {
        return covidNotification;
    }

    public String getNumber() {
        return number;
    }

    /**
     * What is left to pay, after the promo code and the bonuses.
     */
    public double getTotal() {
        return total;
    }

    /**
     * Alias of getTotal: both return total, so they always agree.
     */
    public double getPrice() {
        return total;
    }

    /**
     * Alias that returns ticketCount, the same value as getTicketCount.
     */
    public int getCount() {
        return ticketCount;
    }

    /**
     * Alias returning minTickets, as getMinTickets does.
     */
    public int getMinCount() {
        return minTickets;
    }

    /**
     * The bonus points the buyer may spend on this order.
     */
    public int getBonusPoints() {
        return bonusPoints;
    }

    /**
     * Whether the bonus points are spent on this order.
     */
    public boolean isBonusEnabled() {
        return bonus;
    }

    /**
     * Alias of isPromoValid; both read promoValid.
     */
    public boolean isPromoApplied() {
        return promoValid;
    }

    /**
     * null or an empty string gives false; any other string, even one of only spaces, gives true,
     * since isEmpty does not trim.
     */
    public boolean hasBonusCard() {
        return bonusCard != null && !bonusCard.isEmpty();
    }

    /**
     * True only when adding is allowed and no card is set yet. Example: bonusCardAvailable true
     * with bonusCard null gives true; with bonusCard set to any non-empty string it gives false;
     * with bonusCardAvailable false it is false whatever the card.
     */
    public boolean canAddBonusCard() {
        return bonusCardAvailable && !hasBonusCard();
    }

    public Campaign getCampaign() {
        return campaign;
    }

    /**
     * Each builder owns one Order3 created with it; every setter writes that object's field and
     * returns the builder so calls can chain.
     */
    public static class Order3Builder {

        /**
         * Created once per builder and never replaced, so build() hands out this same instance
         * each time: setters called after build() change the order already returned, and two
         * build() calls give one shared object. Use a new builder for each independent order.
         */
        private final Order3 order = new Order3();

        /**
         * Setters store references as given: a list passed in is kept, not copied, so later edits
         * to the caller's list show up in the order.
         */
        public Order3Builder setId(String id) {
            order.id = id;
            return this;
        }

        public Order3Builder setTitle(String title) {
            order.title = title;
            return this;
        }

        public Order3Builder setSubtitle(String subtitle) {
            order.subtitle = subtitle;
            return this;
        }

        public Order3Builder setImageUrl(String imageUrl) {
            order.imageUrl = imageUrl;
            return this;
        }

        public Order3Builder setStartDate(String startDate) {
            order.startDate = startDate;
            return this;
        }

        public Order3Builder setEndDate(String endDate) {
            order.endDate = endDate;
            return this;
        }

        public Order3Builder setCity(String city) {
            order.city = city;
            return this;
        }

        public Order3Builder setCountry(String country) {
            order.country = country;
            return this;
        }

        public Order3Builder setGenre(String genre) {
            order.genre = genre;
            return this;
        }

        public Order3Builder setSubgenre(String subgenre) {
            order.subgenre = subgenre;
            return this;
        }

        public Order3Builder setAgeRestriction(String ageRestriction) {
            order.ageRestriction = ageRestriction;
            return this;
        }

        public Order3Builder setPaymentTypes(List<PaymentType> paymentTypes) {
            order.paymentTypes = paymentTypes;
            return this;
        }

        public Order3Builder setMinAge(int minAge) {
            order.minAge = minAge;
            return this;
        }

        public Order3Builder setVenue(Venue venue) {
            order.venue = venue;
            return this;
        }

        public Order3Builder setMaxAge(int maxAge) {
            order.maxAge = maxAge;
            return this;
        }

        public Order3Builder setActive(boolean active) {
            order.active = active;
            return this;
        }

        public Order3Builder setDescription(String description) {
            order.description = description;
            return this;
        }

        public Order3Builder setRating(double rating) {
            order.rating = rating;
            return this;
        }

        public Order3Builder setHallId(String hallId) {
            order.hallId = hallId;
            return this;
        }

        public Order3Builder setDuration(int duration) {
            order.duration = duration;
            return this;
        }

        public Order3Builder setHallName(String hallName) {
            order.hallName = hallName;
            return this;
        }

        public Order3Builder setPrices(List<Price2> prices) {
            order.prices = prices;
            return this;
        }

        public Order3Builder setPassengerNames(List<PassengerName> passengerNames) {
            order.passengerNames = passengerNames;
            return this;
        }

        public Order3Builder setLanguage(String language) {
            order.language = language;
            return this;
        }

        public Order3Builder setNote(String note) {
            order.note = note;
            return this;
        }

        public Order3Builder setContactInfo(ContactInfo2 contactInfo) {
            order.contactInfo = contactInfo;
            return this;
        }

        public Order3Builder setConcessions(List<ConcessionOffer> concessions) {
            order.concessions = concessions;
            return this;
        }

        public Order3Builder setSessionId(String sessionId) {
            order.sessionId = sessionId;
            return this;
        }

        public Order3Builder setTicketCount(int ticketCount) {
            order.ticketCount = ticketCount;
            return this;
        }

        public Order3Builder setMinTickets(int minTickets) {
            order.minTickets = minTickets;
            return this;
        }

        public Order3Builder setMaxTickets(int maxTickets) {
            order.maxTickets = maxTickets;
            return this;
        }

        public Order3Builder setLimit(int limit) {
            order.limit = limit;
            return this;
        }

        /**
         * Sets what both isPromoValid and isPromoApplied return.
         */
        public Order3Builder setPromoValid(boolean promoValid) {
            order.promoValid = promoValid;
            return this;
        }

        /**
         * Only one input to canAddBonusCard, which yields true only if no card is set as well.
         */
        public Order3Builder setBonusCardAvailable(boolean bonusCardAvailable) {
            order.bonusCardAvailable = bonusCardAvailable;
            return this;
        }

        public Order3Builder setNewsSubscribed(boolean newsSubscribed) {
            order.newsSubscribed = newsSubscribed;
            return this;
        }

        public Order3Builder setCovidNotification(CovidNotification covidNotification) {
            order.covidNotification = covidNotification;
            return this;
        }

        public Order3Builder setNumber(String number) {
            order.number = number;
            return this;
        }

        public Order3Builder setTotal(double total) {
            order.total = total;
            return this;
        }

        public Order3Builder setBonusPoints(int bonusPoints) {
            order.bonusPoints = bonusPoints;
            return this;
        }

        public Order3Builder setBonus(boolean bonus) {
            order.bonus = bonus;
            return this;
        }

        /**
         * Feeds hasBonusCard and canAddBonusCard; an empty string counts as no card.
         */
        public Order3Builder setBonusCard(String bonusCard) {
            order.bonusCard = bonusCard;
            return this;
        }

        public Order3Builder setCampaign(Campaign campaign) {
            order.campaign = campaign;
            return this;
        }

        /**
         * Returns the builder's single instance without validation or copying; no field is
         * required, so an order built with no setter calls has null strings and lists, zero
         * numbers and false flags.
         */
        public Order3 build() {
            return order;
        }
    }
}
