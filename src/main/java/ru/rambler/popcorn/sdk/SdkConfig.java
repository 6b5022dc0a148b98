/*
 * Settings object for the SDK. It is read through getters and written only by the nested
 * SdkConfigBuilder, since every field is private. PionerApp builds one, and SdkInitializer wraps
 * it in an AppModule. The builder creates one instance in its constructor, each setter writes
 * straight into it, and build() returns that same object, so setter calls made after build() still
 * change the returned config.
 */
package ru.rambler.popcorn.sdk;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import ru.rambler.kassa.DebugFlags;
import ru.rambler.kassa.sdk.domain.vo.City;
import ru.rambler.popcorn.sdk.presentation.screens.ScreenFactory;
import ru.rambler.popcorn.sdk.presentation.screens.TabConfig;

public class SdkConfig {

    private Application application;
    private DebugFlags.Environment environment;
    /**
     * This default is kept unless setKassaApiKey is called. Passing null to the setter replaces it
     * with null.
     */
    private String kassaApiKey = "xxx-xxx-xxx";
    private String kassaDebugApiKey = "xxx-xxx-xxx";
    private String appName;
    /**
     * No builder method sets this field, sberbankAuthParams, weekdayPrice or enableStats, so they
     * keep their defaults: null, or false for enableStats.
     */
    private City selectedCity;
    private String yandexApiKey;
    private SberbankIdAuthParams sberbankAuthParams;
    private List<TabConfig> tabs;
    private List<TabConfig> otherTabs;
    private ScreenFactory screenFactory;

    private boolean enableStats;
    private boolean useSandbox;
    private boolean productionMode;
    /**
     * The explicit false matches the default, and no builder method changes useStagingUrl or
     * useDebugLogs.
     */
    private boolean useStagingUrl = false;
    private boolean useDebugLogs = false;

    private WeekdayPrice weekdayPrice;

    /**
     * The constructor is private, so instances come only from SdkConfigBuilder. Both tab lists
     * start empty, which lets addTab and addOtherTab append without null checks.
     */
    private SdkConfig(Application application) {
        this.application = application;
        tabs = new ArrayList<TabConfig>();
        otherTabs = new ArrayList<TabConfig>();
    }

    public boolean isProductionMode() {
        return productionMode;
    }

    public Application getApplication() {
        return application;
    }

    public String getKassaApiKey() {
        return kassaApiKey;
    }

    public String getKassaDebugApiKey() {
        return kassaDebugApiKey;
    }

    public String getAppName() {
        return appName;
    }

    public DebugFlags.Environment getEnvironment() {
        return environment;
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public String getYandexApiKey() {
        return yandexApiKey;
    }

    /**
     * Returns the live list rather than a copy, so a caller that changes it changes this config.
     */
    public List<TabConfig> getTabs() {
        return tabs;
    }

    public List<TabConfig> getOtherTabs() {
        return otherTabs;
    }

    public ScreenFactory getScreenFactory() {
        return screenFactory;
    }

    public boolean isEnableStats() {
        return enableStats;
    }

    public boolean isUseSandbox() {
        return useSandbox;
    }

    public boolean isUseStagingUrl() {
        return useStagingUrl;
    }

    public boolean isUseDebugLogs() {
        return useDebugLogs;
    }

    public SberbankIdAuthParams getSberbankAuthParams() {
        return sberbankAuthParams;
    }

    public WeekdayPrice getWeekdayPrice() {
        return weekdayPrice;
    }

    public static class SdkConfigBuilder {
        /**
         * The single config every setter writes into. build() hands out this object itself, so one
         * builder yields one shared instance.
         */
        private final SdkConfig config;

        public SdkConfigBuilder(final Application application) {
            config = new SdkConfig(application);
        }

        public SdkConfigBuilder setKassaApiKey(final String kassaApiKey) {
            config.kassaApiKey = kassaApiKey;
            return this;
        }

        public SdkConfigBuilder setKassaDebugApiKey(final String kassaDebugApiKey) {
            config.kassaDebugApiKey = kassaDebugApiKey;
            return this;
        }

        public SdkConfigBuilder setAppName(final String appName) {
            config.appName = appName;
            return this;
        }

        public SdkConfigBuilder setYandexApiKey(final String yandexApiKey) {
            config.yandexApiKey = yandexApiKey;
            return this;
        }

        public SdkConfigBuilder setProductionMode(boolean productionMode) {
            config.productionMode = productionMode;
            return this;
        }

        public SdkConfigBuilder setUseSandbox(boolean useSandbox) {
            config.useSandbox = useSandbox;
            return this;
        }

        public SdkConfigBuilder setEnvironment(DebugFlags.Environment environment) {
            config.environment = environment;
            return this;
        }

        public SdkConfigBuilder addTab(TabConfig tab) {
            // Appends in call order and accepts duplicates; nothing checks keys for uniqueness.
            config.tabs.add(tab);
            return this;
        }

        public SdkConfigBuilder addOtherTab(TabConfig tab) {
            config.otherTabs.add(tab);
            return this;
        }

        public SdkConfigBuilder setScreenFactory(ScreenFactory screenFactory) {
            config.screenFactory = screenFactory;
            return this;
        }

        public SdkConfig build() {
            // No validation happens here. Anything never set stays null, for example environment
            // or screenFactory.
            return config;
        }
    }
}
