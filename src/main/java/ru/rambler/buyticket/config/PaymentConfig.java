/*
 * Holds how checkout ends and whether express checkout is offered. The builder fills one instance
 * and build returns it. Both the outer class and the nested express setting are Serializable, so
 * the whole config, express setting included, can be written out as one object graph.
 */
package ru.rambler.buyticket.config;

import java.io.Serializable;

/**
 * How the purchase ends: the checkout screen or the order form, and whether a short express
 * checkout may be offered.
 */
public class PaymentConfig implements Serializable {

    /**
     * A fixed value, so deserialization does not reject stored forms as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private boolean checkoutEnabled = true;
    /**
     * Express checkout starts off. Changing it swaps in a new holder rather than altering this
     * one, because the holder's flag is final.
     */
    private ExpressCheckout expressCheckout = new ExpressCheckout(false);

    public boolean isCheckoutEnabled() {
        return checkoutEnabled;
    }

    public ExpressCheckout getExpressCheckout() {
        return expressCheckout;
    }

    public static class ExpressCheckout implements Serializable {

        private static final long serialVersionUID = 1L;

        private final boolean enabled;

        public ExpressCheckout(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class Builder {
        private final PaymentConfig config = new PaymentConfig();

        public Builder setCheckoutEnabled(boolean enabled) {
            config.checkoutEnabled = enabled;
            return this;
        }

        public Builder setExpressCheckoutEnabled(boolean enabled) {
            // Replaces the holder, so a reference to the old ExpressCheckout keeps the old value.
            config.expressCheckout = new ExpressCheckout(enabled);
            return this;
        }

        /**
         * Hands out the instance the setters wrote to, so reusing the builder after build changes
         * the built config.
         */
        public PaymentConfig build() {
            return config;
        }
    }
}
