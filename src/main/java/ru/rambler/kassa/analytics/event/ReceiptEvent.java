/*
 * Records a paid order's label and whether it can be refunded. The Builder's setters, named
 * without "set", write into one instance that build() returns, and refundable stays false unless
 * set.
 */
package ru.rambler.kassa.analytics.event;

/**
 * The receipt of a paid order.
 */
public class ReceiptEvent extends Event {

    private String eventLabel;
    private boolean refundable;

    public static class Builder {
        private final ReceiptEvent event = new ReceiptEvent();

        public Builder eventLabel(String eventLabel) {
            event.eventLabel = eventLabel;
            return this;
        }

        public Builder refundable(boolean refundable) {
            event.refundable = refundable;
            return this;
        }

        public ReceiptEvent build() {
            return event;
        }
    }
}
