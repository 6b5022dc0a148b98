/*
 * One option within a ComboGroupResponse: code and name, a price kept as two ints named priceMajor
 * and priceMinor, a selection cap, min and max counts, an optional selected flag and a
 * description.
 */
package ru.rambler.buyticket.data.response.goods;

public class ComboOptionResponse {

    private String code;
    private String name;
    private int priceMajor;
    private int priceMinor;
    private int maxSelect;
    private int minCount;
    private int maxCount;
    /**
     * Boxed Boolean, so null stands apart from false; unboxing null throws NullPointerException.
     */
    private Boolean selected;
    private String description;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getPriceMajor() {
        return priceMajor;
    }

    public int getPriceMinor() {
        return priceMinor;
    }

    public int getMaxSelect() {
        return maxSelect;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public Boolean isSelected() {
        return selected;
    }

    public String getDescription() {
        return description;
    }
}
