/*
 * One goods entry that GoodsGroupResponse lists: id, a price as two ints, name, title, description
 * and image, enabled, featured and promo flags, a count and a stock figure, a fixed total and a
 * commission as doubles, combo option groups and limits.
 */
package ru.rambler.buyticket.data.response.goods;

import java.util.List;

public class DetailResponse {

    private int id;
    /**
     * The price comes as two ints while fixedTotal and commission are doubles, so arithmetic
     * across them needs an explicit conversion.
     */
    private int priceMajor;
    private int priceMinor;
    private String name;
    private boolean enabled;
    private boolean featured;
    private String description;
    private int count;
    private double fixedTotal;
    private boolean promo;
    private double commission;
    private String title;
    private int stock;
    private List<ComboGroupResponse> comboOptionGroups;
    /**
     * limits is an object whose counts are strings, so it may be null and its bounds need parsing.
     */
    private LimitsResponse limits;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public int getPriceMajor() {
        return priceMajor;
    }

    public int getPriceMinor() {
        return priceMinor;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isFeatured() {
        return featured;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public double getFixedTotal() {
        return fixedTotal;
    }

    public boolean isPromo() {
        return promo;
    }

    public double getCommission() {
        return commission;
    }

    public String getTitle() {
        return title;
    }

    public int getStock() {
        return stock;
    }

    public List<ComboGroupResponse> getComboOptionGroups() {
        return comboOptionGroups;
    }

    public LimitsResponse getLimits() {
        return limits;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
