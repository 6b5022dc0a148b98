/*
 * Holds an amount with its currency and a description, set through PriceBuilder and read through
 * getters. The builder creates one Price2, its setters write into it, and build returns it.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Price2 implements Serializable {
    private static final long serialVersionUID = 1_467_300_137_107L;

    /**
     * A double, so fractional amounts are kept with binary floating-point precision. If unset, it
     * is 0.0.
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

    public static class PriceBuilder {
        private Price2 price;

        public PriceBuilder() {
            price = new Price2();
        }

        public PriceBuilder setAmount(double amount) {
            price.amount = amount;
            return this;
        }

        public PriceBuilder setCurrency(String currency) {
            price.currency = currency;
            return this;
        }

        public PriceBuilder setDescription(String description) {
            price.description = description;
            return this;
        }

        /**
         * Returns the same instance the setters wrote to. A builder reused after build keeps
         * changing that price.
         */
        public Price2 build() {
            return price;
        }
    }
}
