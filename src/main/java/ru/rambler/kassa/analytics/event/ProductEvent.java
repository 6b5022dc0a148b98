/*
 * Purchase event priced in rubles. The price is kept in micros (millionths of a ruble), quantity
 * is always 1 and the payload is a JSON string carrying the order key. Analytics.trackPurchase
 * hands it to the tracker as is.
 */
package ru.rambler.kassa.analytics.event;

import org.jetbrains.annotations.NotNull;

import java.util.Currency;

public final class ProductEvent extends Event {

    public static final Companion Companion = new Companion();

    /**
     * Micros per ruble: 1000000.
     */
    private static final long POW = (long) Math.pow(10, 6);

    @NotNull
    private final Currency currency = Currency.getInstance("RUB");

    private long priceMicros;

    private int quantity = 1;

    @NotNull
    private String payload = "";

    @NotNull
    public final String createProductId(boolean isFlavorProduction, @NotNull String productIdProd) {
        // Non-production builds get a suffix, so "abc" becomes "abc dev".
        return !isFlavorProduction ? productIdProd + " dev" : productIdProd;
    }

    public final long getPriceMicros() {
        return priceMicros;
    }

    public final int getQuantity() {
        return quantity;
    }

    @NotNull
    public final String getPayload() {
        return payload;
    }

    @NotNull
    public final Currency getCurrency() {
        return currency;
    }

    /**
     * @param orderKey is the key of the order
     * @param amount is the amount in rubles. Kopeyka is ignored.
     */
    public ProductEvent(double amount, @NotNull String orderKey) {
        // The cast applies to amount before multiplying, so kopecks drop first: 150.75 becomes
        // 150, then 150000000 micros.
        priceMicros = (long) amount * POW;
        // Builds {"OrderID":"<key>"} by string concatenation.
        payload = "{\"OrderID\":\"" + orderKey + "\"}";
    }

    /**
     * Leaves priceMicros at 0 and the payload empty.
     */
    public ProductEvent() {}

    public static final class Companion {

        public final long getMicrosPerUnit() {
            return ProductEvent.POW;
        }

        private Companion() {}
    }

}
