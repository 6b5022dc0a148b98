/*
 * Holds the checkout step's values, set one by one through a Builder that fills a single event
 * instance and returns it from build(). Fields left unset keep Java defaults: null, 0 or false.
 */
package ru.rambler.kassa.analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout screen opened: what is bought and how it may be paid.
 */
public class CheckoutEvent extends Event {

    private String category;
    private String paymentMethod;
    private int count;
    private boolean hasEmail;
    private boolean sberbank;
    private final List<KeyValueEvent> params = new ArrayList<>();

    public static class Builder {
        private final CheckoutEvent event = new CheckoutEvent();

        public Builder setCategory(String category) {
            event.category = category;
            return this;
        }

        /**
         * String.valueOf turns any object into text through toString, and a null argument into the
         * string "null", so paymentMethod is never null once this is called.
         */
        public Builder setPaymentMethod(Object paymentMethod) {
            event.paymentMethod = String.valueOf(paymentMethod);
            return this;
        }

        public Builder setCount(int count) {
            event.count = count;
            return this;
        }

        public Builder setHasEmail(boolean hasEmail) {
            event.hasEmail = hasEmail;
            return this;
        }

        public Builder setSberbank(boolean sberbank) {
            event.sberbank = sberbank;
            return this;
        }

        public Builder addParam(KeyValueEvent param) {
            event.params.add(param);
            return this;
        }

        /**
         * Hands back the same instance every time, so a setter called afterwards changes an event
         * already built.
         */
        public CheckoutEvent build() {
            return event;
        }
    }
}
