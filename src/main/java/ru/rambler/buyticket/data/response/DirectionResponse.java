/*
 * A response part with an amount, its currency and a description; EventResponse holds a list of
 * them as prices.
 */
package ru.rambler.buyticket.data.response;

public class DirectionResponse {

    /**
     * A binary double, so an amount such as 0.1 is not stored exactly.
     */
    private double amount;
    private String currency;
    private String description;

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }
}
