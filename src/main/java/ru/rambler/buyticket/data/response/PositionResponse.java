/*
 * Pairs a currency string with a double amount; SubtitleResponse holds one as price.
 */
package ru.rambler.buyticket.data.response;

public class PositionResponse {

    private String currency;
    private double value;

    public String getCurrency() {
        return currency;
    }

    public double getValue() {
        return value;
    }
}
