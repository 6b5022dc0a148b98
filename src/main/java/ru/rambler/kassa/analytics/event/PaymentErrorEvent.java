/*
 * Carries a failed payment's category, label, payment method, message and extra key-value pairs,
 * filled by a Builder that writes into one instance and returns it from build().
 */
package ru.rambler.kassa.analytics.event;

import java.util.ArrayList;
import java.util.List;

/**
 * A purchase that failed, with the error's message.
 */
public class PaymentErrorEvent extends Event {

    private String category;
    private String label;
    private String paymentMethod;
    private String message;
    private final List<KeyValueEvent> params = new ArrayList<>();

    public static class Builder {
        private final PaymentErrorEvent event = new PaymentErrorEvent();

        public Builder setCategory(String category) {
            event.category = category;
            return this;
        }

        public Builder setLabel(String label) {
            event.label = label;
            return this;
        }

        /**
         * A null payment method is stored as the text "null", because String.valueOf never returns
         * null.
         */
        public Builder setPaymentMethod(Object paymentMethod) {
            event.paymentMethod = String.valueOf(paymentMethod);
            return this;
        }

        public Builder setMessage(String message) {
            event.message = message;
            return this;
        }

        /**
         * Appends in call order and keeps duplicates; nothing here removes entries.
         */
        public Builder addKeyValue(KeyValueEvent param) {
            event.params.add(param);
            return this;
        }

        public PaymentErrorEvent build() {
            return event;
        }
    }
}
