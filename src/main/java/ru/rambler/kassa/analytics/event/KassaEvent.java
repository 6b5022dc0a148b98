/*
 * Collects one purchase step's values through a Builder that writes straight into a single event
 * instance. Each setter returns the builder for chaining, and build() returns that instance. Unset
 * strings stay null, price stays 0.0 and promoApplied stays false.
 */
package ru.rambler.kassa.analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A step of the purchase: the event's kind and what the user chose.
 */
public class KassaEvent extends Event {

    private String category;
    private String eventType;
    private String value;
    private String method;
    private boolean promoApplied;
    private String paymentName;
    private String paymentMethod;
    private String orderNumber;
    private double price;
    /**
     * Starts empty and is only appended to, in call order; the same param added twice appears
     * twice.
     */
    private final List<KeyValueEvent> params = new ArrayList<>();

    public static class Builder {
        private final KassaEvent event = new KassaEvent();

        public Builder setCategory(String category) {
            event.category = category;
            return this;
        }

        public Builder setEventType(String eventType) {
            event.eventType = eventType;
            return this;
        }

        public Builder setValue(String value) {
            event.value = value;
            return this;
        }

        /**
         * Both method and paymentMethod go through String.valueOf, so an enum is stored as its
         * toString text and a null as the string "null".
         */
        public Builder setMethod(Object method) {
            event.method = String.valueOf(method);
            return this;
        }

        public Builder setPromoApplied(boolean promoApplied) {
            event.promoApplied = promoApplied;
            return this;
        }

        public Builder setPaymentName(String paymentName) {
            event.paymentName = paymentName;
            return this;
        }

        public Builder setPaymentMethod(Object paymentMethod) {
            event.paymentMethod = String.valueOf(paymentMethod);
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            event.orderNumber = orderNumber;
            return this;
        }

        public Builder setPrice(double price) {
            event.price = price;
            return this;
        }

        public Builder addParam(KeyValueEvent param) {
            event.params.add(param);
            return this;
        }

        /**
         * No copy is made: calling build() twice, or calling a setter afterwards, works on the
         * same event object.
         */
        public KassaEvent build() {
            return event;
        }
    }
}
