/*
 * Holds a code and min and max counts as strings; numeric use needs parsing, which fails on
 * non-numeric text.
 */
package ru.rambler.buyticket.data.response.goods;

public class LimitsResponse {

    private String code;
    private String minCount;
    private String maxCount;

    public String getCode() {
        return code;
    }

    public String getMinCount() {
        return minCount;
    }

    public String getMaxCount() {
        return maxCount;
    }
}
