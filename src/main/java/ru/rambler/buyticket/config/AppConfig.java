/*
 * Host-app settings whose payment config defaults to a new PaymentConfig, which Builder can
 * replace.
 */
package ru.rambler.buyticket.config;

/**
 * Settings of the purchase screens that the host app may give.
 */
public class AppConfig {

    private PaymentConfig paymentConfig = new PaymentConfig();

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public static class Builder {
        private final AppConfig config = new AppConfig();

        /**
         * A null argument replaces the default, and getPaymentConfig then returns null.
         */
        public Builder setPaymentConfig(PaymentConfig paymentConfig) {
            config.paymentConfig = paymentConfig;
            return this;
        }

        public AppConfig build() {
            return config;
        }
    }
}
