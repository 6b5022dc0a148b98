/*
 * Read-only record built around a code, a name and a selected flag, with display texts and icon,
 * two commission figures, an amount range, lists of discounts, locations, passenger names, card
 * types, tickets and concessions, several flags, promo actions, a link, a note and two prices.
 * Nothing here sets or checks any field, so bounds such as minAmount and maxAmount are plain data
 * for callers to enforce.
 */
package ru.rambler.buyticket.data.response;

import java.util.List;

import ru.rambler.buyticket.data.response.goods.ConcessionResponse;

public class SessionResponse {

    private String code;
    private boolean selected;
    private String description;
    private String imageUrl;
    private String hintUrl;
    private String name;
    private String tag;
    private String iconName;
    private double commission;
    /**
     * commissionFixed and discountPrice are boxed Doubles: null means no value was set, whereas
     * the primitive commission and price read 0 when unset. Unboxing a null one throws
     * NullPointerException.
     */
    private Double commissionFixed;
    /**
     * minAmount and maxAmount are stored as given; nothing here ensures minAmount is at most
     * maxAmount.
     */
    private double minAmount;
    private double maxAmount;
    private List<DirectionResponse> discounts;
    private List<LinkResponse> locations;
    private List<PassengerNameResponse> passengerNames;
    private List<String> cardTypes;
    /**
     * Primitive int, so an unset limit reads as 0.
     */
    private int limit;
    private boolean enabled;
    private boolean requiresCard;
    private boolean online;
    /**
     * Promo actions come wrapped in PromoActionListResponse, so reaching the list takes two null
     * checks: this field and its inner list.
     */
    private PromoActionListResponse promoActions;
    private List<SubtitleResponse> tickets;
    private List<ConcessionResponse> concessions;
    private String url;
    private String note;
    private double price;
    private Double discountPrice;

    public String getCode() {
        return code;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getHintUrl() {
        return hintUrl;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getIconName() {
        return iconName;
    }

    public double getCommission() {
        return commission;
    }

    public Double getCommissionFixed() {
        return commissionFixed;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public List<DirectionResponse> getDiscounts() {
        return discounts;
    }

    public List<LinkResponse> getLocations() {
        return locations;
    }

    public List<PassengerNameResponse> getPassengerNames() {
        return passengerNames;
    }

    /**
     * What the order form asks for besides the e-mail with this payment ("Phone", "Name",
     * "CarModel").
     */
    public List<String> getCardTypes() {
        return cardTypes;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRequiresCard() {
        return requiresCard;
    }

    public boolean isOnline() {
        return online;
    }

    public PromoActionListResponse getPromoActions() {
        return promoActions;
    }

    public List<SubtitleResponse> getTickets() {
        return tickets;
    }

    public List<ConcessionResponse> getConcessions() {
        return concessions;
    }

    public String getUrl() {
        return url;
    }

    public String getNote() {
        return note;
    }

    public double getPrice() {
        return price;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }
}
