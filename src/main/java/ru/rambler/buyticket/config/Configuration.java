/*
 * Holds the purchase SDK's switches. The nested builder sets them on one instance and hands that
 * same instance out from build.
 */
package ru.rambler.buyticket.config;

/**
 * Which parts of the purchase SDK the host app turns on.
 */
public class Configuration {

    /**
     * On unless the builder turns it off.
     */
    private boolean buyTicketEnabled = true;

    public boolean isBuyTicketEnabled() {
        return buyTicketEnabled;
    }

    public static class Builder {
        private final Configuration configuration = new Configuration();

        public Builder setBuyTicketEnabled(boolean enabled) {
            configuration.buyTicketEnabled = enabled;
            return this;
        }

        /**
         * Returns the object the setter changed, not a copy, so a setter called after build still
         * changes the built configuration.
         */
        public Configuration build() {
            return configuration;
        }
    }
}
