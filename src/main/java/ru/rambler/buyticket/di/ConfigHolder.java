package ru.rambler.buyticket.di;

import ru.rambler.buyticket.config.AppConfig;

/**
 * Holds the settings the host app gave the purchase screens; none until it gives some.
 */
public final class ConfigHolder {

    private static volatile ConfigHolder instance;

    private final AppConfig config;

    private ConfigHolder(AppConfig config) {
        this.config = config;
    }

    public static void init(AppConfig config) {
        instance = new ConfigHolder(config);
    }

    public static ConfigHolder getInstance() {
        return instance;
    }

    public AppConfig getConfig() {
        return config;
    }
}
