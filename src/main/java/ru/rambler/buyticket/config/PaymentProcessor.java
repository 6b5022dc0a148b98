/*
 * Carries the host app's purchase-flow settings, which are set through the builder: keys, font
 * names, the SBP switch, shared components and a callback URL. build records the current debug
 * stage from DebugFlags, so the stage reflects the moment of building, not of later reads. A few
 * getters return fixed values that no builder setter can change.
 */
package ru.rambler.buyticket.config;

import android.content.Context;

import ru.rambler.kassa.DebugFlags;

/**
 * The host app's settings of the purchase flow: its keys, fonts, payment options and the
 * components it shares with the flow.
 */
public class PaymentProcessor {

    private final Context context;
    private boolean debug;
    private String merchantId;
    private String secretKey;
    private String regularFont;
    private String mediumFont;
    private boolean sbpEnabled;
    private AppComponents components;
    private String callbackUrl;
    /**
     * Assigned only in build and never updated afterwards.
     */
    private DebugFlags.Stage stage;

    /**
     * Private, so instances come only from Builder.
     */
    private PaymentProcessor(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public boolean isDebug() {
        return debug;
    }

    public AppComponents getComponents() {
        return components;
    }

    /**
     * The stage chosen when the settings were built.
     */
    public DebugFlags.Stage getStage() {
        return stage;
    }

    /**
     * The application key sent on the production stage.
     */
    public String getProdUrl() {
        // Returns the value given to setMerchantId.
        return merchantId;
    }

    /**
     * The application key sent on the test stages.
     */
    public String getTestUrl() {
        // Returns the value given to setSecretKey.
        return secretKey;
    }

    public String getFallbackUrl() {
        // Returns the value given to setCallbackUrl, or null if it was never set.
        return callbackUrl;
    }

    public String getAppName() {
        // Always null; no field or setter backs it.
        return null;
    }

    public boolean isSessionHeaderEnabled() {
        // Always false; no builder setter exists for it.
        return false;
    }

    public boolean isNewsEnabled() {
        // Always false; no builder setter exists for it.
        return false;
    }

    public String getRegularFont() {
        return regularFont;
    }

    public String getMediumFont() {
        return mediumFont;
    }

    public boolean isSbpEnabled() {
        return sbpEnabled;
    }

    public static class Builder {
        /**
         * One instance per builder. Each setter writes straight into it, and build returns it
         * after stamping the stage. Calling setters after build therefore changes the built object
         * too.
         */
        private final PaymentProcessor processor;

        public Builder(Context context) {
            processor = new PaymentProcessor(context);
        }

        public Builder setDebug(boolean debug) {
            processor.debug = debug;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            processor.merchantId = merchantId;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            processor.secretKey = secretKey;
            return this;
        }

        public Builder setRegularFont(String regularFont) {
            processor.regularFont = regularFont;
            return this;
        }

        public Builder setMediumFont(String mediumFont) {
            processor.mediumFont = mediumFont;
            return this;
        }

        public Builder setSbpEnabled(boolean sbpEnabled) {
            processor.sbpEnabled = sbpEnabled;
            return this;
        }

        public Builder setComponents(AppComponents components) {
            processor.components = components;
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            processor.callbackUrl = callbackUrl;
            return this;
        }

        public PaymentProcessor build() {
            // Read at build time. A stage switch made before build is picked up; one made
            // afterwards is not.
            processor.stage = DebugFlags.currentStage();
            return processor;
        }
    }
}
