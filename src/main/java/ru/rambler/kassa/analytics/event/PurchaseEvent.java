/*
 * Describes a completed purchase by category, label, payment method and extra key-value pairs. Its
 * Builder sets fields on one shared instance, and build() hands that instance back.
 */
package ru.rambler.kassa.analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase that went through.
 */
public class PurchaseEvent extends Event {

    private String category;
    private String label;
    private String paymentMethod;
    private final List<KeyValueEvent> params = new ArrayList<>();

    public static class Builder {
        private final PurchaseEvent event = new PurchaseEvent();

        public Builder setCategory(String category) {
            event.category = category;
            return this;
        }

        public Builder setLabel(String label) {
            event.label = label;
            return this;
        }

        /**
         * Passing null gives the string "null", not a null field.
         */
        public Builder setPaymentMethod(Object paymentMethod) {
            event.paymentMethod = String.valueOf(paymentMethod);
            return this;
        }

        /**
         * Each call appends to the same list, which starts empty.
         */
        public Builder addKeyValue(KeyValueEvent param) {
            event.params.add(param);
            return this;
        }

        public PurchaseEvent build() {
            return event;
        }
    }
}
